/*
 * Applies a style resource to a TextView, using the context-taking setter below API 23 (M) and the
 * single-argument setter from API 23 on.
 */
package com.beldevo.toeictest.newformat2019.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.widget.TextView

object TextUtil {
    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    fun setTextAppearance(
        context: Context,
        resId: Int,
        text: TextView
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            text.setTextAppearance(context, resId)
        } else {
            text.setTextAppearance(resId)
        }
    }
}
