package com.beldevo.toeictest.newformat2019

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.beldevo.toeictest.newformat2019.activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric, its host here, and prints the home screen's rows:
 * `mvn -B test -Dtest=StartHome`.
 */
@RunWith(RobolectricTestRunner::class)
class StartHome {
    @Test
    fun start() {
        // A device's WorkManager provider does this at start; Robolectric runs no providers.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val rows = home.findViewById<RecyclerView>(R.id.partList)
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            println(
                row.findViewById<TextView>(R.id.partTitle).text.toString() +
                    "  complete " + row.findViewById<ProgressBar>(R.id.completeValue).progress +
                    "  correct " + row.findViewById<ProgressBar>(R.id.correctValue).progress
            )
        }
    }
}
