/*
 * Shows a list of bitmaps, draws a selection frame on the row at selectedItem, and labels row 0
 * with the "none" string and each other row with the "effects" string plus its position. addItems
 * replaces the whole list and redraws it. Tapping a row stores its position as the selection,
 * passes that row's bitmap to the listener, and then redraws every row so the frame moves to the
 * new selection.
 */
package com.example.cleaner.ui.filter.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnFilterItemClick
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutFiltersBinding

class FilterAdapter(private val listener: OnFilterItemClick? = null) :
    RecyclerView.Adapter<FilterAdapter.FilterItemViewHolder>() {

    private var filteredBitmaps: List<Bitmap> = mutableListOf()

    fun addItems(data: List<Bitmap>) {
        // Keeps the caller's list reference as it is, so getItemCount reflects that list's current
        // size.
        filteredBitmaps = data
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, the "none" row. A change made outside the click handler only shows after the
     * next redraw.
     */
    var selectedItem = 0
    override fun getItemCount() = filteredBitmaps.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FilterItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutFiltersBinding.inflate(layoutInflater, parent, false)
        return FilterItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        holder.bind(filteredBitmaps[position])
    }

    inner class FilterItemViewHolder(private val itemViewBinding: LayoutFiltersBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: Bitmap) {
            itemViewBinding.frameLayoutSelection.visibility =
                if (layoutPosition == selectedItem) View.VISIBLE else View.GONE
            if (layoutPosition == 0) itemViewBinding.textView.value(
                itemViewBinding.root.context.getString(
                    R.string.none
                )
            )
            else itemViewBinding.textView.value(
                itemViewBinding.root.context.getString(R.string.effects) + " " + layoutPosition
            )

            itemViewBinding.imageView.setImageBitmap(item)
            itemViewBinding.constraintLayoutParent.listen {
                // Uses adapterPosition at tap time, while the labels and the frame use
                // layoutPosition from bind.
                selectedItem = adapterPosition
                listener?.onClicked(item)

                // A full refresh is needed so that the previously selected row hides its frame.
                notifyDataSetChanged()
            }
        }
    }

}
