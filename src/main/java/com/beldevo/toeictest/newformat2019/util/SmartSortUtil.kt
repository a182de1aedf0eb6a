/*
 * Orders question screens for a session. It picks the screen with the lowest correct percentage,
 * the two screens seen longest ago, and the two shown fewest times, then mixes those five. The
 * remaining screens follow in order of shown count. Each pick shuffles before a stable sort, so
 * ties come out in random order, and a new list is returned.
 */
package com.beldevo.toeictest.newformat2019.util

import com.beldevo.toeictest.newformat2019.data.QuestionScreen
import java.util.Calendar
import java.util.Date

object SmartSortUtil {
    /**
     * The hardest screen is placed first only if it was last seen more than this many days ago.
     */
    private const val dateShowHardestQuestion = 3 // days

    fun sort(screens: List<QuestionScreen>): ArrayList<QuestionScreen> {
        // Small lists skip the selection and are only shuffled.
        if (screens.size <= 5) return ArrayList(screens.shuffled())
        val result = arrayListOf<QuestionScreen>()
        // shuffle first then sort by correct percentage
        val sortByPercentage = ArrayList(screens.shuffled().sortedBy(::getCorrectPercentage))
        // The lowest percentage comes first, so this is the hardest screen.
        val hardestQuestion = sortByPercentage.removeAt(0)
        // Screens never seen get a far-future date, so they sort after every seen screen.
        val sortBySeenDate = ArrayList(sortByPercentage.shuffled().sortedBy(::getSeenDate))
        result.add(sortBySeenDate.removeAt(0))
        result.add(sortBySeenDate.removeAt(0))
        val sortByShownTime = ArrayList(sortBySeenDate.shuffled().sortedBy(::getShownTime))
        result.add(sortByShownTime.removeAt(0))
        result.add(sortByShownTime.removeAt(0))
        val now = Calendar.getInstance().timeInMillis
        // Three days is 259,200,000 ms, which fits in Int. A never-seen hardest screen has a
        // future date, so the difference is negative and it lands at a random position.
        if (now - getSeenDate(hardestQuestion).time > 1000 * 60 * 60 * 24 * dateShowHardestQuestion) {
            // put the hardest question in the first position
            result.shuffle()
            result.add(0, hardestQuestion)
        } else {
            // put the hardest question at random position
            result.add(hardestQuestion)
            result.shuffle()
        }
        return ArrayList(result + sortByShownTime)
    }


    /**
     * Averages corrected/shown over the questions as a percentage; an unseen question counts as
     * 0.99, e.g. 1/2 and unseen gives (0.5+0.99)*100/2 = 74.5.
     */
    internal fun getCorrectPercentage(screen: QuestionScreen): Double {
        val size = screen.questions.size
        return screen.questions.sumByDouble {
            return@sumByDouble if (it.shown == 0) 0.99
            else it.corrected.toDouble() / it.shown
        }.times(100).div(size)
    }

    // questions never seen get a date far in the future
    internal fun getSeenDate(screen: QuestionScreen): Date {
        val questions = screen.questions
        // Only the first question's seenAt stands for the whole screen.
        if (questions.isEmpty() || questions[0].seenAt == null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 2000)
            return calendar.time
        } else {
            return Date(questions[0].seenAt!!)
        }
    }

    internal fun getShownTime(screen: QuestionScreen): Int {
        // Only the first question's shown count is used; an empty screen counts as 0 and sorts
        // first.
        return if (screen.questions.isEmpty()) 0 else screen.questions[0].shown
    }
}
