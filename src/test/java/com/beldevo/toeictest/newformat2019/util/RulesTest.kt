/*
 * Checks that listening and reading scores clamp out-of-range counts, how the smart sort orders
 * question screens, and how the timestamp converter maps between dates and millisecond values. The
 * screen helper builds a one-question screen whose last-seen time lies a given number of days
 * before the shared now.
 */
package com.beldevo.toeictest.newformat2019.util

import com.beldevo.toeictest.newformat2019.converter.TimestampConverter
import com.beldevo.toeictest.newformat2019.data.Question
import com.beldevo.toeictest.newformat2019.data.QuestionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Date

class RulesTest {

    private val now = System.currentTimeMillis()

    /**
     * Days become milliseconds at 86,400,000 per day, so 4.0 days ago is 345,600,000 ms before
     * now.
     */
    private fun screen(shown: Int, corrected: Int, seenDaysAgo: Double) =
        QuestionScreen(5, listOf(Question("q$shown", listOf(), corrected, shown, now - (seenDaysAgo * 86_400_000).toLong())))

    @Test
    fun scoresClampOutOfRangeCounts() {
        // The expected results put -1 at 5 and 101 at 495, while 75 gives 385 here but 390 for
        // reading.
        assertEquals(listOf(5, 385, 495), listOf(-1, 75, 101).map(ScoreUtil::getListeningScore))
        assertEquals(listOf(5, 390, 495), listOf(-1, 75, 101).map(ScoreUtil::getReadingScore))
    }

    @Test
    fun smartSortPicksTheHardestTheLongestUnseenAndTheLeastShownThenTheRestByShownCount() {
        val oldest = listOf(screen(50, 50, 10.0), screen(51, 51, 9.0))
        val leastShown = listOf(screen(1, 1, 0.1), screen(2, 2, 0.1))
        val rest = listOf(screen(20, 20, 0.1), screen(30, 30, 0.1), screen(40, 40, 0.1))

        // The hardest screen leads when it was seen more than three days ago.
        val hardest = screen(10, 0, 4.0)
        // The input is shuffled so the result cannot depend on the order it arrived in.
        val sorted = SmartSortUtil.sort((listOf(hardest) + oldest + leastShown + rest).shuffled())
        assertSame(hardest, sorted[0])
        // Places 1 to 4 are compared as a set because their order among themselves is not fixed.
        assertEquals((oldest + leastShown).toSet(), sorted.subList(1, 5).toSet())
        // The remaining screens must come in rising shown count: 20, 30, then 40.
        assertEquals(rest, sorted.subList(5, 8))

        val recent = screen(10, 0, 1.0)
        val resorted = SmartSortUtil.sort((listOf(recent) + oldest + leastShown + rest).shuffled())
        // Seen only one day ago, this screen is merely somewhere in the first five.
        assertEquals((listOf(recent) + oldest + leastShown).toSet(), resorted.subList(0, 5).toSet())
        assertEquals(rest, resorted.subList(5, 8))

        // Five screens or fewer are only shuffled.
        assertEquals(oldest.toSet(), SmartSortUtil.sort(oldest).toSet())

        // An unshown question counts as 99 % correct.
        val mixed = QuestionScreen(5, listOf(Question(corrected = 3, shown = 4), Question()))
        // 3 of 4 gives 75, the unshown question 99, and their mean is 87.
        assertEquals(87.0, SmartSortUtil.getCorrectPercentage(mixed), 0.001)
    }

    @Test
    fun timestampsConvertBothWaysAndNullStaysNull() {
        val converter = TimestampConverter()
        assertEquals(Date(1234), converter.fromTimestamp(1234))
        assertEquals(1234L, converter.dateToTimestamp(Date(1234)))
        assertNull(converter.fromTimestamp(null))
        assertNull(converter.dateToTimestamp(null))
    }
}
