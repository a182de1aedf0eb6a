/*
 * Robolectric tests of the reminder chain. One test lets the scheduled work run at once and checks
 * the posted notification and the next request. The other changes the default time zone so it is
 * noon, and checks the initial delay computed from the two saved times.
 */
package com.beldevo.toeictest.newformat2019.notification

import android.app.Notification
import android.app.NotificationManager
import android.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.activity.HomeActivity
import com.beldevo.toeictest.newformat2019.startWorkManager
import com.beldevo.toeictest.newformat2019.util.Constant
import com.beldevo.toeictest.newformat2019.util.NotificationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {

    /**
     * Each test instance gets its own test WorkManager before any scheduling.
     */
    private val context = startWorkManager()
    /**
     * The default zone is JVM-wide, so the one changed below is restored after every test.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun restoreTimeZone() = TimeZone.setDefault(timeZone)

    /**
     * single() fails unless exactly one request is waiting. The loop below therefore relies on
     * each scheduling leaving only one.
     */
    private fun enqueued(): WorkInfo = WorkManager.getInstance(context)
        .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()

    @Test
    fun theDelayedWorkPostsTheReminderAndSchedulesTheNextOne() {
        NotificationUtil.scheduleNotification(context)
        val first = enqueued()
        // Running the delayed work at once calls doWork on this thread, which posts the
        // notification and enqueues a new request.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(first.id)

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val titles = context.resources.getStringArray(R.array.notification_titles)
        val bodies = context.resources.getStringArray(R.array.notification_bodies)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString() in titles)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() in bodies)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // The tap opens HomeActivity with the flag saying it came from the notification.
        assertTrue(intent.getBooleanExtra(Constant.KEY_IS_NOTIFICATION, false))
        assertNotEquals(first.id, enqueued().id)
    }

    @Test
    fun theDelayPicksTheNextOfTheTwoSavedTimes() {
        // A zone in which it is 12:00 now.
        val now = System.currentTimeMillis()
        // now modulo a day is the time since UTC midnight, so this offset makes local time exactly
        // 12:00. At 09:30 UTC the offset is 2h30.
        TimeZone.setDefault(SimpleTimeZone((12 * HOUR - now % (24 * HOUR)).toInt(), "Noon"))
        val cases = listOf(
            listOf(20, 0, 13, 15) to HOUR + 15 * MINUTE, // before the first
            listOf(10, 0, 20, 30) to 8 * HOUR + 30 * MINUTE, // between the two
            listOf(8, 45, 11, 0) to 20 * HOUR + 45 * MINUTE // after both: tomorrow's first
        )
        // Each pair is hour and minute. At 12:00, 13:15 is 1h15 away. Once 10:00 has passed, 20:30
        // is 8h30 away. When both times have passed, tomorrow's 8:45 is 20h45 away.
        for ((times, delay) in cases) {
            // commit() writes synchronously, so the scheduling below reads the new times.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(Constant.KEY_BEST_HOUR, times[0]).putInt(Constant.KEY_BEST_MINUTE, times[1])
                .putInt(Constant.KEY_BEST_HOUR_ADDITIONAL, times[2]).putInt(Constant.KEY_BEST_MINUTE_ADDITIONAL, times[3])
                .commit()
            NotificationUtil.scheduleNotification(context)
            assertEquals(delay, enqueued().initialDelayMillis)
        }
    }

    private companion object {
        const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE
    }
}
