/*
 * Robolectric tests of the home screen, run against the bundled parts and fresh preferences. They
 * check the first-run rows, the hand-off of one part to TestingActivity, the exit on two back
 * presses, and the bars and helpers inherited from BaseActivity.
 */
package com.beldevo.toeictest.newformat2019.activity

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.partRows
import com.beldevo.toeictest.newformat2019.startHome
import com.beldevo.toeictest.newformat2019.util.Constant
import com.beldevo.toeictest.newformat2019.util.DataUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun firstRunShowsTheBundledPartsWithNoProgress() {
        val rows = partRows(startHome().get())
        // The bundled asset holds parts 5 and 6 with six questions each; the test fails if that
        // data changes.
        assertEquals(listOf("Part 5 (6 questions)", "Part 6 (6 questions)"), rows.map { it.findViewById<TextView>(R.id.partTitle).text.toString() })
        rows.forEach {
            // No saved counts yet, so both bars start at 0.
            assertEquals(0, it.findViewById<ProgressBar>(R.id.completeValue).progress)
            assertEquals(0, it.findViewById<ProgressBar>(R.id.correctValue).progress)
        }
    }

    @Test
    fun tappingAPartTitleHandsItsScreensToTestingActivity() {
        val home = startHome().get()
        partRows(home)[1].findViewById<View>(R.id.partTitle).performClick()

        assertEquals(TestingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val json = PreferenceManager.getDefaultSharedPreferences(home).getString(Constant.KEY_QUESTIONS, null)
        // The tap must store exactly the Gson form of that part's screens, which TestingActivity
        // then reads back.
        assertEquals(Gson().toJson(DataUtil.loadParts(home)[1].questionScreens), json)
    }

    @Test
    fun backOnceShowsTheToastAndStaysTwiceFinishes() {
        val home = startHome().get()
        // The first press only shows the toast.
        home.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)

        // The second press counts only within two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Once two seconds have passed, this press counts as a first press again, and only the
        // press right after it finishes the activity.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun baseActivitySetsUpTheBarsAndStartsActivities() {
        val home = startHome().get()
        // onCreate(Bundle?) runs for every activity, so the action bar is flat.
        assertEquals(0f, home.supportActionBar!!.elevation)

        // Full screen adds the two layout flags and dark status-bar text adds the light-status-bar
        // flag, so the expected value is the OR of all three.
        home.isFullScreen = true
        home.isStatusBarTextDark = true
        assertEquals(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
            home.window.decorView.systemUiVisibility
        )
        home.statusBarColorResId = R.color.colorRed
        assertEquals(ContextCompat.getColor(home, R.color.colorRed), home.window.statusBarColor)

        // The true flag also finishes the calling activity, and the Bundle's extras reach the
        // started intent.
        home.gotoActivity(TestingActivity::class.java, Bundle().apply { putString("name", "Part 5") }, true)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TestingActivity::class.java.name, started.component!!.className)
        assertEquals("Part 5", started.getStringExtra("name"))
        assertTrue(home.isFinishing)

        // Checks the accepted form with one sample; any other prefix and null are rejected.
        assertTrue(home.isValidOrderId("GPA.3344-1122"))
        assertFalse(home.isValidOrderId("ORDER-1"))
        assertFalse(home.isValidOrderId(null))
    }
}
