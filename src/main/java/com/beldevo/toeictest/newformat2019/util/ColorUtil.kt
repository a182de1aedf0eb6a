/*
 * Picks one of seven fixed pairs of color and progress-drawable resources at random. Each call
 * builds and shuffles a fresh list, so repeated calls can return the same pair.
 */
package com.beldevo.toeictest.newformat2019.util

import com.beldevo.toeictest.newformat2019.R
import java.util.Collections

object ColorUtil {

    fun getRandomColor(): List<Int> {
        val colorList: MutableList<List<Int>> = arrayListOf(
            listOf(R.color.colorPurple, R.drawable.progress_purple),
            listOf(R.color.colorBlue, R.drawable.progress_blue),
            listOf(R.color.colorRed, R.drawable.progress_red),
            listOf(R.color.colorYellow, R.drawable.progress_yellow),
            listOf(R.color.colorGreen, R.drawable.progress_green),
            listOf(R.color.colorOrange, R.drawable.progress_orange),
            listOf(R.color.colorHighlight, R.drawable.progress_highlight)
        )

        Collections.shuffle(colorList);
        // Taking the first element after shuffling returns a two-element list whose index 0 is the
        // color resource and whose index 1 is the matching drawable.
        return colorList.removeAt(0)
    }
}
