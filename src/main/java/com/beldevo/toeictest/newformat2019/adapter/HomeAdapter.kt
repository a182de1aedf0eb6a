/*
 * Binds a list of test parts to home rows, showing each part's title with its question count plus
 * completion and correctness progress bars. Each bound row takes a random, not yet used color pair
 * from colors, so colors acts as a pool that setData refills. After seven bindings, including
 * rebinds while scrolling, later rows keep whatever background and drawables their recycled view
 * last had. Tapping a title stores that part's question screens as JSON in default shared
 * preferences and opens TestingActivity through BaseActivity.gotoActivity, which only happens when
 * the host is a BaseActivity.
 */
package com.beldevo.toeictest.newformat2019.adapter

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.activity.BaseActivity
import com.beldevo.toeictest.newformat2019.activity.TestingActivity
import com.beldevo.toeictest.newformat2019.data.TestPart
import com.beldevo.toeictest.newformat2019.util.Constant
import com.beldevo.toeictest.newformat2019.util.LanguageUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

class HomeAdapter(private val activity: Activity) : RecyclerView.Adapter<HomeViewHolder>() {

    private var items = arrayListOf<TestPart>()
    /**
     * Each entry is [background color resource, progress drawable resource]; entries are removed
     * as rows are bound.
     */
    private var colors = arrayListOf<List<Int>>()

    init {
        initColors()
    }

    private fun initColors() {
        // background color, progress drawable
        colors = arrayListOf(
            listOf(R.color.colorPurpleAlpha70, R.drawable.progress_purple),
            listOf(R.color.colorBlueAlpha70, R.drawable.progress_blue),
            listOf(R.color.colorRedAlpha70, R.drawable.progress_red),
            listOf(R.color.colorYellowAlpha70, R.drawable.progress_yellow),
            listOf(R.color.colorGreenAlpha70, R.drawable.progress_green),
            listOf(R.color.colorOrangeAlpha70, R.drawable.progress_orange),
            listOf(R.color.colorHighlightAlpha70, R.drawable.progress_highlight)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false)
        return HomeViewHolder(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = items[position]
        val color = randomColors(holder)
        // Runs on every bind, before any getString call below, so the texts use the saved
        // language.
        LanguageUtil.setLocale(activity, LanguageUtil.getSavedLang(activity))
        // The count sums questions across all screens; screens holding 3 and 4 questions show 7.
        holder.view.findViewById<TextView>(R.id.partTitle).text = activity.getString(R.string.part_title, item.part, item.questionScreens.flatMap { it.questions }.size)

        holder.view.findViewById<TextView>(R.id.partTitle).setOnClickListener {
            onPartTitleClicked(item, color)
        }

        holder.view.findViewById<TextView>(R.id.complete).text = activity.getString(R.string.complete)
        holder.view.findViewById<TextView>(R.id.correct).text = activity.getString(R.string.correct)

        // toInt drops any fraction, so a value of 66.9 shows as 66.
        holder.view.findViewById<ProgressBar>(R.id.completeValue).progress = item.completePercentage.toInt()
        holder.view.findViewById<ProgressBar>(R.id.correctValue).progress = item.correctPercentage.toInt()
    }

    private fun onPartTitleClicked(item: TestPart, color: List<Int>) {
        if (activity is BaseActivity) {
            var data = Bundle()
            // Questions are handed over via preferences as JSON instead of the intent bundle
            val json = Gson().toJson(item.questionScreens)
            var prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val editor = prefs.edit()
            editor.putString(Constant.KEY_QUESTIONS, json)
            // apply writes to disk in the background but updates the in-memory preferences
            // immediately, so the next activity can read the JSON as soon as it starts.
            editor.apply()

            activity.gotoActivity(TestingActivity::class.java, data)
        }
    }

    /**
     * Returns the Java serialization length of obj, which includes stream headers and class
     * descriptors as well as field data; throws an IOException if obj is not serializable.
     */
    @Throws(IOException::class)
    fun sizeof(obj: Any): Int {
        val byteOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteOutputStream)

        objectOutputStream.writeObject(obj)
        objectOutputStream.flush()
        objectOutputStream.close()

        return byteOutputStream.toByteArray().size
    }

    /**
     * Shuffling and then removing index 0 picks a random entry without repeats; with an empty pool
     * it returns an empty list and leaves the row's views untouched.
     */
    private fun randomColors(holder: HomeViewHolder): List<Int> {
        if (colors.isNotEmpty()) {
            colors.shuffle()
            val color = colors.removeAt(0)
            holder.view.findViewById<TextView>(R.id.partTitle).setBackgroundResource(color[0])
            holder.view.findViewById<ProgressBar>(R.id.completeValue).progressDrawable = activity.getDrawable(color[1])
            holder.view.findViewById<ProgressBar>(R.id.correctValue).progressDrawable = activity.getDrawable(color[1])
            return color
        } else {
            return arrayListOf<Int>()
        }

    }

    /**
     * Refills the color pool before the full rebind so the new list gets fresh colors.
     */
    fun setData(newItems: ArrayList<TestPart>) {
        initColors()

        items = newItems

        notifyDataSetChanged()
    }
}
