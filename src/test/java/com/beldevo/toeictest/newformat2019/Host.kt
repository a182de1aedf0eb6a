/*
 * Shared setup for the Robolectric tests. It prepares a test WorkManager, starts HomeActivity and
 * reads the part rows that its list has laid out.
 */
package com.beldevo.toeictest.newformat2019

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.beldevo.toeictest.newformat2019.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Initialises WorkManager as a device's provider does at start; Robolectric runs no providers. */
fun startWorkManager(): Application {
    val context = RuntimeEnvironment.getApplication()
    // SynchronousExecutor runs the enqueued work on the calling thread, so the tests see its
    // effects as soon as the call returns.
    WorkManagerTestInitHelper.initializeTestWorkManager(
        context,
        Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )
    return context
}

/**
 * WorkManager has to be ready first because HomeActivity.onCreate schedules the reminder. setup()
 * runs the activity through create, start and resume, so onResume has already filled the list.
 */
fun startHome() = startWorkManager().let { Robolectric.buildActivity(HomeActivity::class.java).setup() }

/** The home screen's part rows, in order. */
fun partRows(home: HomeActivity): List<View> =
    home.findViewById<RecyclerView>(R.id.partList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
