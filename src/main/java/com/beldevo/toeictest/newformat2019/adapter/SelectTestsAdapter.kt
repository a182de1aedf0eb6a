/*
 * Shows a list of SelectableTest entries, each with its name and a VIP marker for the names
 * DataUtil flags. getView reuses recycled rows through a ViewHolder kept in the row's tag, so each
 * row view is inflated and searched only once.
 */
package com.beldevo.toeictest.newformat2019.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.beldevo.toeictest.newformat2019.R
import com.beldevo.toeictest.newformat2019.data.model.SelectableTest
import com.beldevo.toeictest.newformat2019.util.DataUtil

class SelectTestsAdapter(context: Context, private val data: List<SelectableTest>) : BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = data[position]
        val holder: ViewHolder
        var view: View? = convertView
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached; otherwise the tag holds the holder from that earlier inflation.
        if (view == null) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_select_test, parent, false)
            holder = ViewHolder()
            holder.name = view.findViewById(R.id.item_name)
            holder.vip = view.findViewById(R.id.vipIcon)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.name?.text = item.name
        // Visibility is set in both branches because a reused row may still show the previous
        // item's marker.
        if (DataUtil.isEconomyTest4(item.name) || DataUtil.isEconomyTest5(item.name) || DataUtil.isEtsTest02(
                item.name
            )
        ) {
            holder.vip?.visibility = View.VISIBLE
        } else holder.vip?.visibility = View.GONE

        return view
    }

    private inner class ViewHolder {
        internal var name: TextView? = null
        internal var vip: LinearLayout? = null
    }
}
