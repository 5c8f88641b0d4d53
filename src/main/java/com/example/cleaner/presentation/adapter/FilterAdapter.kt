/*
 * Displays a list of bitmaps as filter previews and highlights one selected position. addItems
 * replaces the whole list and redraws it. bind labels position 0 with the none string and every
 * other position with the effects string plus its position number, and it shows the selection
 * frame only on the selected position. A tap records the new selection, passes the tapped bitmap
 * to the optional listener and redraws every row so that the old highlight is cleared.
 */
package com.example.cleaner.presentation.adapter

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

    private var filteredBitmaps = listOf<Bitmap>()
    /**
     * Position of the highlighted row. It starts at 0, so the first item counts as selected until
     * a tap, and addItems does not reset it when the list is replaced.
     */
    private var selectedItem: Int = 0

    fun addItems(data: List<Bitmap>) {
        filteredBitmaps = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = filteredBitmaps.size

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        holder.bind(filteredBitmaps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        val itemViewBinding = LayoutFiltersBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FilterItemViewHolder(itemViewBinding)
    }


    inner class FilterItemViewHolder(private val itemViewBinding: LayoutFiltersBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Bitmap) {
            itemViewBinding.frameLayoutSelection.visibility =
                if (layoutPosition == selectedItem) View.VISIBLE else View.GONE
            if (layoutPosition == 0)
                itemViewBinding.textView.value(
                    itemViewBinding.root.context.getString(
                        R.string.none
                    )
                ) else
                itemViewBinding.textView.value(
                    itemViewBinding.root.context.getString(R.string.effects) + " " + layoutPosition
                )
            itemViewBinding.imageView.setImageBitmap(item)
            itemViewBinding.constraintLayoutParent.listen {
                // adapterPosition is read when the tap happens rather than when the row is bound,
                // so it gives the row's current place in the list.
                selectedItem = adapterPosition
                listener?.onClicked(item)
                notifyDataSetChanged()
            }
        }
    }
}
