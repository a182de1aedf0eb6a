package com.beldevo.toeictest.newformat2019

import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric, its host here, and prints the home screen's rows:
 * `mvn -B test -Dtest=StartHome`. startHome (Host.kt) does the host's part.
 */
@RunWith(RobolectricTestRunner::class)
class StartHome {
    @Test
    fun start() {
        for (row in partRows(startHome().get())) {
            println(
                row.findViewById<TextView>(R.id.partTitle).text.toString() +
                    "  complete " + row.findViewById<ProgressBar>(R.id.completeValue).progress +
                    "  correct " + row.findViewById<ProgressBar>(R.id.correctValue).progress
            )
        }
    }
}
