/*
 * Supplies the strings in data as rows of a BaseAdapter-backed view. getView inflates a row only
 * when no recycled view is given. It stores an ItemHolder in the view's tag, so the text view
 * lookup runs once per inflated row. Recycled rows reuse that holder and only get new text.
 */
package com.example.cleaner.ui.gallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R

class SpinnerAdapter(val context: Context, var data: ArrayList<String>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The id is simply the position, so ids change whenever data is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            // The layout is inflated without a parent, so layout params declared on its root are
            // not applied.
            view = inflater.inflate(R.layout.layout_spinner, null)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled view must be one this adapter created, or the cast fails.
            holder = convertView.tag as ItemHolder
        }

        // If setting the text throws, the trace is printed and a recycled row keeps its previous
        // text.
        try {
            holder.textView.value(data[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }

    private class ItemHolder(row: View?) {
        /**
         * Throws at construction if the row is null.
         */
        val textView: TextView = row!!.findViewById(R.id.textViewSpinner)
    }

}
