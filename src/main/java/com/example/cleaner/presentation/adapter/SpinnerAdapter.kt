/*
 * Supplies rows for a spinner from a list of strings, one text row per entry. getView inflates the
 * row layout only when no recycled view is given and keeps its text view lookup in the view's tag,
 * so later calls just reset the text. BaseAdapter's default drop-down view reuses getView, so the
 * open list uses the same row.
 */
package com.example.cleaner.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R

class SpinnerAdapter(val context: Context, var data: ArrayList<String>) : BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView: View? = convertView
        val holder: ItemHolder
        if (convertView == null) {
            // Inflated with a null parent, so the layout params declared on the row's root in XML
            // are not applied.
            convertView = inflater.inflate(R.layout.layout_spinner, null)
            holder = ItemHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ItemHolder
        }
        // Any failure while setting the text, such as an index past the list, is printed and the
        // row is returned without new text.
        try {
            holder.textView.value(data[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertView
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    // View lookup cache
    private class ItemHolder(row: View) {
        val textView: TextView = row.findViewById(R.id.textViewSpinner)

    }
}
