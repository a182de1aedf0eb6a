/*
 * Robolectric tests of answering a part, from the tap on its home row to the progress shown
 * afterwards. Each test opens part 5 (one question a screen) or part 6 (three a screen) from a
 * fresh HomeActivity. It answers through the radio buttons and checks the title colours, the
 * stored counts, the copied text and the Next button.
 */
package com.beldevo.toeictest.newformat2019.activity

import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.data.Question
import com.beldevo.toeictest.newformat2019.partRows
import com.beldevo.toeictest.newformat2019.startHome
import com.beldevo.toeictest.newformat2019.util.DataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TestingActivityTest {

    /**
     * Kept so the last test can pause and resume the same HomeActivity.
     */
    private lateinit var home: ActivityController<HomeActivity>

    /** Opens the part of the given home row as a tap on its title does; part 6 has three questions a screen. */
    private fun openPart(row: Int): TestingActivity {
        home = startHome()
        partRows(home.get())[row].findViewById<View>(R.id.partTitle).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        // The tap has already stored the part's screens, and TestingActivity reads them from
        // there; using the started intent mirrors the real launch.
        return Robolectric.buildActivity(TestingActivity::class.java, intent).setup().get()
    }

    private fun questionViews(testing: TestingActivity): List<View> =
        testing.findViewById<RecyclerView>(R.id.questionList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun title(view: View) = view.findViewById<TextView>(R.id.questionTitle)

    /** The stored question that the view shows. */
    private fun stored(view: View): Question = DataUtil.loadParts(view.context)
        .flatMap { it.questionScreens }.flatMap { it.questions }.single { it.question == title(view).text.toString() }

    private fun answer(view: View, correct: Boolean) {
        val key = stored(view).options.indexOfFirst { it.startsWith("key:") }
        // The wrong pick is the next option, wrapping with four options: a key at index 3 gives
        // index 0.
        val index = if (correct) key else (key + 1) % 4
        (view.findViewById<RadioGroup>(R.id.answerGroup).getChildAt(index) as RadioButton).performClick()
    }

    private fun titleColor(view: View) = (title(view).background as ColorDrawable).color

    @Test
    fun aWrongOptionTurnsTheTitleRedTheKeyOptionGreenAndCountsIt() {
        val testing = openPart(1)
        // On part 6 these are the first two of the screen's three question rows.
        val (wrong, right) = questionViews(testing)
        answer(wrong, false)
        answer(right, true)

        assertEquals(ContextCompat.getColor(testing, R.color.colorRed), titleColor(wrong))
        assertEquals(0, stored(wrong).corrected)
        assertEquals(ContextCompat.getColor(testing, R.color.colorGreen), titleColor(right))
        assertEquals(1, stored(right).corrected)
        // shown is 1 because showScreen counts the screen before it is displayed, and the label
        // reads corrected/shown.
        assertEquals(1, stored(right).shown)
        assertNotNull(stored(right).seenAt)
        assertEquals("Corrected 1/1 times", right.findViewById<TextView>(R.id.correctLabel).text.toString())
    }

    @Test
    fun aRecycledRowShowsItsNewQuestionUnanswered() {
        val testing = openPart(1)
        val list = testing.findViewById<RecyclerView>(R.id.questionList)
        val adapter = list.adapter!!
        // One holder, bound to question 0 and answered, then rebound to question 1: the binding
        // must reset the blue title and the empty label.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        answer(holder.itemView, false)
        adapter.bindViewHolder(holder, 1)

        assertEquals(ContextCompat.getColor(testing, R.color.colorBlue), titleColor(holder.itemView))
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.correctLabel).text.toString())
    }

    @Test
    fun tappingATitleCopiesTheQuestionWithoutTheKeyMarker() {
        val testing = openPart(0)
        val view = questionViews(testing).single()
        title(view).performClick()

        val question = stored(view)
        // Expected clip: the question, " => ", then "A. first", "B. second" and so on, with the
        // "key:" marker removed.
        val options = question.options.mapIndexed { i, option -> "ABCD"[i] + ". " + option.removePrefix("key:") }
        val clipboard = testing.getSystemService(ClipboardManager::class.java)
        assertEquals(question.question + " => " + options.joinToString(" "), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text copied.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nextShowsOnceTheScreenIsAnsweredAndMovesOnUntilTheEnd() {
        val testing = openPart(1)
        val next = testing.findViewById<Button>(R.id.nextButton)
        val first = questionViews(testing)
        val firstTitles = first.map { title(it).text.toString() }
        // Two of the three answers leave Next hidden. The third answer shows it even though it is
        // wrong, since every answer is counted.
        first.take(2).forEach { answer(it, true) }
        assertEquals(View.GONE, next.visibility)
        answer(first[2], false)
        assertEquals(View.VISIBLE, next.visibility)

        next.performClick()
        // Lets the list lay out the new screen before its rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val second = questionViews(testing)
        assertEquals(View.GONE, next.visibility)
        assertNotEquals(firstTitles, second.map { title(it).text.toString() })
        second.forEach { answer(it, true) }
        // Part 6 has six questions in two screens, so Next on the second screen goes past the end
        // and finishes.
        next.performClick()
        assertTrue(testing.isFinishing)

        // Pausing and resuming reruns HomeActivity.onResume, which reloads the parts. Every
        // question of part 6 has been shown, so completion is 100.
        home.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val progress = partRows(home.get())[1].findViewById<ProgressBar>(R.id.completeValue).progress
        assertEquals(100, progress)
    }
}
