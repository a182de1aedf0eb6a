/*
 * Runs one part's questions screen by screen. It reads the screens that HomeAdapter stored as
 * JSON, orders them with SmartSortUtil and shows them through QuestionAdapter. Each showing raises
 * the questions' shown count and is saved at once. QuestionAdapter reports back through
 * clickOption and updateCorrectQuestion, and the Next button stays hidden until every question on
 * the current screen has an answer. Going past the last screen finishes the activity, and
 * HomeActivity then shows the new progress.
 */
package com.beldevo.toeictest.newformat2019.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.adapter.QuestionAdapter
import com.beldevo.toeictest.newformat2019.data.Question
import com.beldevo.toeictest.newformat2019.data.QuestionScreen
import com.beldevo.toeictest.newformat2019.util.Constant
import com.beldevo.toeictest.newformat2019.util.DataUtil
import com.beldevo.toeictest.newformat2019.util.SmartSortUtil
import com.google.gson.Gson

class TestingActivity : BaseActivity() {

    private lateinit var adapter: QuestionAdapter
    private lateinit var nextButton: Button
    /**
     * All screens belong to one part; DataUtil.saveScreens takes the part number from the first
     * screen only.
     */
    private var screens = arrayListOf<QuestionScreen>()
    private var current = 0
    /**
     * Answers counted on the current screen; showScreen resets it to 0.
     */
    private var answered = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_testing)

        // HomeAdapter hands the part's screens over as JSON in the preferences.
        val json = PreferenceManager.getDefaultSharedPreferences(this).getString(Constant.KEY_QUESTIONS, "[]")
        // With nothing stored, the default "[]" gives an empty list, so showScreen(0) finishes the
        // activity at once.
        screens = SmartSortUtil.sort(Gson().fromJson(json, Array<QuestionScreen>::class.java).toList())

        adapter = QuestionAdapter(this)
        val questionList = findViewById<RecyclerView>(R.id.questionList)
        questionList.layoutManager = LinearLayoutManager(this)
        questionList.adapter = adapter

        nextButton = findViewById(R.id.nextButton)
        nextButton.setOnClickListener { showScreen(current + 1) }
        showScreen(0)
    }

    private fun showScreen(index: Int) {
        // Past the last screen: with 2 screens, Next on index 1 asks for index 2, which is not
        // less than 2, so the activity finishes.
        if (index >= screens.size) {
            finish()
            return
        }
        current = index
        answered = 0
        nextButton.visibility = View.GONE
        // One timestamp for the whole screen, taken before any question is counted.
        val now = System.currentTimeMillis()
        screens[index].questions.forEach {
            it.shown += 1
            it.seenAt = now
        }
        // The showing is saved before display, so a question counts as shown even if the user
        // leaves without answering.
        DataUtil.saveScreens(this, screens)
        adapter.setData(screens[index])
    }

    /** Called by QuestionAdapter on each answer; Next shows once the whole screen is answered. */
    fun clickOption(correct: Boolean) {
        // Counts every call, right or wrong; on a 3-question screen the third answer makes Next
        // visible.
        answered += 1
        if (answered >= screens[current].questions.size) {
            nextButton.visibility = View.VISIBLE
        }
    }

    /**
     * The item has to be an object inside screens, because only the screens list is saved; the
     * whole part is rewritten on every correct answer.
     */
    fun updateCorrectQuestion(item: Question) {
        item.corrected += 1
        DataUtil.saveScreens(this, screens)
    }
}
