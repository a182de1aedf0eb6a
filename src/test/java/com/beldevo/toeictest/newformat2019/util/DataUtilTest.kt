/*
 * Robolectric test that counts saved for one part survive a reload and change only that part's
 * percentages.
 */
package com.beldevo.toeictest.newformat2019.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataUtilTest {

    @Test
    fun answersSavedForAPartChangeItsPercentagesAfterAReload() {
        val context = RuntimeEnvironment.getApplication()
        val screens = DataUtil.loadParts(context)[0].questionScreens
        // One question is counted twice but still counts once. Two of part 5's six questions have
        // been shown, giving about 33.3, and one has been answered correctly, giving about 16.7.
        screens[0].questions[0].apply { shown = 2; corrected = 1 }
        screens[1].questions[0].apply { shown = 1 }
        DataUtil.saveScreens(context, screens)

        val (part5, part6) = DataUtil.loadParts(context)
        assertEquals(2 * 100.0 / 6, part5.completePercentage, 0.001)
        assertEquals(100.0 / 6, part5.correctPercentage, 0.001)
        // Part 6 was not saved, so it keeps its zero counts.
        assertEquals(0.0, part6.completePercentage, 0.0)
        assertEquals(0.0, part6.correctPercentage, 0.0)
    }
}
