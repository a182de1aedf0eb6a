/*
 * Wraps one item view for a RecyclerView, exposing it as view.
 */
package com.beldevo.toeictest.newformat2019.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OptionsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
}
