/*
 * Binds each Question of a QuestionScreen into a RecyclerView card with a title and one
 * RadioButton per option. The option containing the "key:" marker is stripped of it and remembered
 * as the correct label. setData replaces the list and rebinds everything. Each bind takes a tint
 * pair from the shared colors list, resets the title, wires copy-to-clipboard and rebuilds the
 * radio group. Clicking an option locks every option, colors the title green or red, highlights
 * the correct option, tells the hosting TestingActivity and shows the corrected/shown counter.
 */
package com.beldevo.toeictest.newformat2019.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.activity.TestingActivity
import com.beldevo.toeictest.newformat2019.data.Question
import com.beldevo.toeictest.newformat2019.data.QuestionScreen
import com.beldevo.toeictest.newformat2019.util.DialogUtil
import com.beldevo.toeictest.newformat2019.util.TextUtil

class QuestionAdapter(private val activity: Activity) : RecyclerView.Adapter<OptionsViewHolder>() {

    /**
     * Replaced as a whole by setData; positions index directly into it, so it must match
     * getItemCount.
     */
    private var items: ArrayList<Question> = ArrayList()
    private var part: Int = -1

    // Marks the correct option in the option text
    private val keyStart = "key:"

    /**
     * Each entry pairs a color resource (index 0, used to tint radio buttons) with a drawable; the
     * list is mutable and shared by all binds.
     */
    private val colors = arrayListOf(
        listOf(R.color.colorPurple, R.drawable.progress_purple),
        listOf(R.color.colorBlue, R.drawable.progress_blue),
        listOf(R.color.colorRed, R.drawable.progress_red),
        listOf(R.color.colorYellow, R.drawable.progress_yellow),
        listOf(R.color.colorGreen, R.drawable.progress_green),
        listOf(R.color.colorOrange, R.drawable.progress_orange),
        listOf(R.color.colorHighlight, R.drawable.progress_highlight)
    )

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): OptionsViewHolder {
        val inflateView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false)
        return OptionsViewHolder(inflateView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        // Shuffling and then removing the head gives each bind a random pair that no later bind
        // gets again; after seven binds the list is empty and every later bind uses the highlight
        // pair below.
        colors.shuffle()

        var colorBackGround: List<Int> =
            listOf(R.color.colorHighlight, R.drawable.progress_highlight)
        if (colors.isNotEmpty()) {
            colorBackGround = colors.removeAt(0)
        }

        renderQuestion(holder, items[position])
        renderOptions(holder, items[position], colorBackGround)
    }

    private fun renderQuestion(holder: OptionsViewHolder, item: Question) {
        holder.view.findViewById<TextView>(R.id.questionTitle).text = item.question
        // A recycled holder may still show its previous question's result.
        holder.view.findViewById<TextView>(R.id.questionTitle).setBackgroundResource(R.color.colorBlue)
        // The counter is written only from an option click, so it is cleared here to keep a
        // recycled holder from showing a stale count.
        holder.view.findViewById<TextView>(R.id.correctLabel).text = ""
        holder.view.findViewById<TextView>(R.id.questionTitle)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, activity.getDrawable(R.drawable.ic_content_copy_white_24dp), null
            )

        // The listener captures this bind's item, so the copied text belongs to the question now
        // on screen.
        holder.view.findViewById<TextView>(R.id.questionTitle).setOnClickListener {
            try {
                copy(extractText(item))
                DialogUtil.showCenterToast(activity, "Text copied.")
            } catch (e: Exception) {
                Log.e(javaClass.canonicalName, "Error when copy")
                Crashlytics.logException(e)
            }
        }
    }

    /**
     * Builds the question, then "=>", then each option formatted with its letter; for a marked
     * option the first four characters of the trimmed text are dropped, e.g. " key:Paris " becomes
     * "Paris".
     */
    private fun extractText(item: Question): String {
        var result = "${item.question} =>"
        item.options.indices.forEach { idx ->
            val text =
                if (item.options[idx].trim().contains(keyStart, true)) activity.getString(
                    R.string.option_text,
                    (generatePrefix(idx)),
                    item.options[idx].trim().substring(4)
                ) else activity.getString(
                    R.string.option_text,
                    (generatePrefix(idx)),
                    item.options[idx].trim()
                )

            result += " $text"
        }

        return result
    }

    /**
     * If the service lookup yields null nothing is copied, yet the caller still shows the toast.
     */
    private fun copy(text: String) {
        var clipboard: ClipboardManager? =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.primaryClip = ClipData.newPlainText("text", text)
    }

    /**
     * Runs after the click handlers; e.g. corrected 3 and shown 5 give the corrected string,
     * "3/5", then the times string.
     */
    private fun renderCorrectLabel(holder: OptionsViewHolder, item: Question) {
        val result = activity.getString(R.string.corrected) + " " +
                item.corrected + "/" + item.shown +
                " " +
                activity.getString(R.string.times)

        holder.view.findViewById<TextView>(R.id.correctLabel).text = result
    }

    private fun renderOptions(holder: OptionsViewHolder, item: Question, color: List<Int>) {

        // Stays "[correct]" when no option carries the marker; then no button text can match, and
        // every answer counts as incorrect.
        var correctText: String = "[correct]"

        val radioGroup: RadioGroup = holder.view.findViewById(R.id.answerGroup)
        // The holder may be recycled, so its old buttons are removed before this question's
        // options are added.
        removeOptions(radioGroup)

        item.options.indices.forEach { idx ->
            val option = RadioButton(activity)
            // The marker check ignores case; correctText stores the fully formatted label because
            // clicks are judged by comparing button text with it.
            if (item.options[idx].trim().contains(keyStart, true)) {
                correctText =
                    activity.getString(
                        R.string.option_text, (generatePrefix(idx)), item.options[idx].trim().substring(4)
                    )
                option.text = correctText
            } else option.text = activity.getString(R.string.option_text, (generatePrefix(idx)), item.options[idx].trim())

            TextUtil.setTextAppearance(activity, android.R.style.TextAppearance_Large, option)

            option.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            randomColor(option, color)
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 2, 0, 8)
            option.layoutParams = params
            option.id = idx + 123
            option.gravity = 4

            // correctText is read at click time, after the loop has finished, so the listener sees
            // the marked option even when that option comes later in the list.
            option.setOnClickListener {
                // Locking first allows one answer per question per bind; a rebind creates new
                // clickable buttons.
                disableOptions(holder.view.findViewById(R.id.answerGroup))
                if (it is RadioButton && it.text == correctText) handleCorrect(holder, item)
                else handleIncorrect(holder)
                showResultOptions(holder.view.findViewById(R.id.answerGroup), correctText)
                val correct = it is RadioButton && it.text == correctText
                checkToShowNextButton(correct)
                renderCorrectLabel(holder, item)
            }
            radioGroup.addView(option)
        }
    }

    /**
     * The result is forwarded only when the host is a TestingActivity; any other host gets nothing
     * here.
     */
    private fun checkToShowNextButton(correct: Boolean) {
        if (activity is TestingActivity) activity.clickOption(correct)
    }

    private fun handleIncorrect(holder: OptionsViewHolder) {
        holder.view.findViewById<TextView>(R.id.questionTitle)
            .setBackgroundResource(R.color.colorRed)
    }

    private fun handleCorrect(holder: OptionsViewHolder, item: Question) {
        holder.view.findViewById<TextView>(R.id.questionTitle)
            .setBackgroundResource(R.color.colorGreen)

        (activity as TestingActivity).updateCorrectQuestion(item)
    }

    /**
     * The enabled and disabled states map to the same color, so the tint stays the same whatever
     * the button's state.
     */
    private fun randomColor(option: RadioButton, arrayColor: List<Int>) {
        val colorList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(activity, arrayColor[0]),
                ContextCompat.getColor(activity, arrayColor[0])
            )
        )
        option.buttonTintList = colorList
    }

    private fun disableOptions(radioGroup: RadioGroup) {
        for (idx in (radioGroup.childCount - 1) downTo 0) {
            val view = radioGroup.getChildAt(idx)
            if (view is RadioButton) view.isClickable = false
        }
    }

    /**
     * Matches by text, so only the button whose label equals correctText turns green; with no
     * marked option nothing is highlighted.
     */
    private fun showResultOptions(radioGroup: RadioGroup, correctText: String) {
        for (idx in (radioGroup.childCount - 1) downTo 0) {
            val view = radioGroup.getChildAt(idx)
            if (view is RadioButton) {
                if (view.text == correctText) view.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen))
            }
        }
    }

    private fun removeOptions(radioGroup: RadioGroup) {
        // Counting down keeps the remaining indices valid after each removeViewAt; children that
        // are not RadioButtons stay in the group.
        for (idx in (radioGroup.childCount - 1) downTo 0) {
            val view = radioGroup.getChildAt(idx)
            if (view is RadioButton) radioGroup.removeViewAt(idx)
        }
    }

    fun setData(newItems: QuestionScreen?) {
        // Copies the question list; a null screen or a null questions list throws
        // NullPointerException at the !! operator.
        items = ArrayList(newItems?.questions!!)
        part = newItems.part
        notifyDataSetChanged()
    }

    /**
     * Letters cover the first four options; a fifth or later option gets an empty prefix.
     */
    private fun generatePrefix(idx: Int): String {
        return when (idx) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            3 -> "D"
            else -> ""
        }
    }
}
