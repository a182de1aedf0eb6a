/*
 * Posts a reminder notification that opens HomeActivity, with a title and body picked at random
 * from resource arrays, and schedules the next reminder as a one-time WorkManager request timed to
 * the nearer of two daily times saved in default shared preferences. scheduleNotification first
 * cancels all enqueued work and then enqueues a single request for NotificationWorker.
 * isNetworkAvailable separately reports whether the active network is connected.
 */
package com.beldevo.toeictest.newformat2019.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.activity.HomeActivity
import com.beldevo.toeictest.newformat2019.notification.NotificationWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

object NotificationUtil {
  fun showNotification(context: Context) {
    val titles = context.resources.getStringArray(R.array.notification_titles)
    val bodies = context.resources.getStringArray(R.array.notification_bodies)

    val intent = Intent(context, HomeActivity::class.java)
    intent.putExtras(Bundle().apply { putBoolean(Constant.KEY_IS_NOTIFICATION, true) })
    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not an
    // activity, such as a worker's application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Every call uses request code 0, and FLAG_ONE_SHOT lets this pending intent be sent only
    // once.
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)

    val channelId = context.getString(R.string.notification_channel_id)
    // The body is picked once and reused for both the collapsed text and the BigTextStyle text, so
    // they always match. The title is shuffled separately, and an empty array would throw here.
    val body = bodies.toList().shuffled()[0]
    val notificationBuilder =
      NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(titles.toList().shuffled()[0])
        .setContentText(body)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(pendingIntent)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26. The channel name is another random title,
    // while the id comes from a fixed string resource.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(channelId, titles.toList().shuffled()[0], NotificationManager.IMPORTANCE_HIGH)
      notificationManager.createNotificationChannel(channel)
    }

    // The id is the current time in seconds, so notifications posted in different seconds stack
    // up. Two notifications posted within the same second share an id, and the second replaces the
    // first.
    notificationManager.notify((System.currentTimeMillis() / 1000).toInt(), notificationBuilder.build())
  }

  fun scheduleNotification(context: Context) {
    // This cancels every WorkManager job in the app, not only notification work, so any earlier
    // scheduled reminder is dropped before the new one is queued.
    WorkManager.getInstance().cancelAllWork()

    val save = PreferenceManager.getDefaultSharedPreferences(context)
    val bestHour = save.getInt(Constant.KEY_BEST_HOUR, Constant.DEFAULT_BEST_HOUR)
    val bestMinute = save.getInt(Constant.KEY_BEST_MINUTE, 0)
    val bestHour2 = save.getInt(Constant.KEY_BEST_HOUR_ADDITIONAL, Constant.DEFAULT_BEST_HOUR_ADDITIONAL)
    val bestMinute2 = save.getInt(Constant.KEY_BEST_MINUTE_ADDITIONAL, 0)

    // The two saved times are ordered, so saved times of 20:15 and 8:30 give 8:30 as first and
    // 20:15 as last.
    val firstHour = Math.min(bestHour, bestHour2)
    val lastHour = Math.max(bestHour, bestHour2)

    val firstMinute: Int
    val lastMinute: Int

    // The minutes follow whichever hour sorted first, and when the hours are equal the smaller
    // minute goes first.
    if (bestHour < bestHour2 || (bestHour == bestHour2 && bestMinute < bestMinute2)) {
      firstMinute = bestMinute
      lastMinute = bestMinute2
    } else {
      firstMinute = bestMinute2
      lastMinute = bestMinute
    }

    val calendar = Calendar.getInstance()
    val nowTime = calendar.timeInMillis
    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMinute = calendar.get(Calendar.MINUTE)

    // Pick the next of the two saved daily times, rolling over to tomorrow if both have passed
    if (currentHour < firstHour || (currentHour == firstHour && currentMinute < firstMinute)) {
      calendar.set(Calendar.HOUR_OF_DAY, firstHour)
      calendar.set(Calendar.MINUTE, firstMinute)
    } else if (currentHour < lastHour || (currentHour == lastHour && currentMinute < lastMinute)) {
      calendar.set(Calendar.HOUR_OF_DAY, lastHour)
      calendar.set(Calendar.MINUTE, lastMinute)
    } else {
      // For example, at 21:00 with times of 8:30 and 20:15, the reminder is set for 8:30 tomorrow.
      calendar.add(Calendar.DAY_OF_MONTH, 1)
      calendar.set(Calendar.HOUR_OF_DAY, firstHour)
      calendar.set(Calendar.MINUTE, firstMinute)
    }

    // Only the hour and minute were set, so the scheduled time keeps the current seconds and
    // milliseconds.
    val scheduledTime = calendar.timeInMillis
    val delay = scheduledTime - nowTime
    val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
      .setInitialDelay(delay, TimeUnit.MILLISECONDS)
      .build()
    WorkManager.getInstance().enqueue(notificationWork)
  }

  private fun currentHour() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

  /**
   * Returns true only when a ConnectivityManager is obtained and its active network reports
   * connected. If there is no active network, it returns false.
   */
  fun isNetworkAvailable(context: Context): Boolean {
    val connect = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    var networkInfo: NetworkInfo? = null

    if (connect is ConnectivityManager) {
      networkInfo = connect.activeNetworkInfo
    }

    return networkInfo?.isConnected == true
  }
}
