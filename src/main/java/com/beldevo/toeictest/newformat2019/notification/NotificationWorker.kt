/*
 * WorkManager job that runs when the scheduled reminder's delay has passed.
 */
package com.beldevo.toeictest.newformat2019.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beldevo.toeictest.newformat2019.util.NotificationUtil

/** Shows the daily reminder, then schedules the next one. */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        NotificationUtil.showNotification(applicationContext)
        // Each run enqueues the next request, so the reminders continue as a chain of delayed
        // work.
        NotificationUtil.scheduleNotification(applicationContext)
        return Result.success()
    }
}
