/*
 * Shows ColorSetting entries as color swatches, marking selected ones with a card stroke and
 * reporting taps to an optional listener. addItems replaces the list and rebinds every row. The
 * adapter never changes isSelected itself, so a new selection appears only after the caller
 * updates the flags and the list is rebound.
 */
package com.example.cleaner.ui.outline.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnColorItemClick
import com.example.cleaner.data.ColorSetting
import com.example.cleaner.presentation.utlis.listen
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutColorBinding

class OutlineAdapter(private val listener: OnColorItemClick? = null) :
    RecyclerView.Adapter<OutlineAdapter.ColorItemViewHolder>() {

    private var colorsList: ArrayList<ColorSetting> = ArrayList()
    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    fun addItems(data: ArrayList<ColorSetting>) {
        colorsList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return colorsList.size
    }

    override fun onBindViewHolder(holder: ColorItemViewHolder, position: Int) {
        holder.bind(colorsList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItemViewHolder {
        return ColorItemViewHolder(
            LayoutColorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ColorItemViewHolder(private val itemViewBinding: LayoutColorBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: ColorSetting, position: Int) {
            // Both branches set the width because a recycled holder would otherwise keep the
            // previous row's stroke.
            if (item.isSelected) itemViewBinding.cardView.strokeWidth = 5 else itemViewBinding.cardView.strokeWidth =
                0
            // Color.parseColor throws IllegalArgumentException if colorCode is not a format it
            // recognizes.
            itemViewBinding.imageView.setBackgroundColor(Color.parseColor(item.colorCode))
            itemViewBinding.constraintLayoutParent.listen {
                // The position is captured when the row is bound; with no listener, taps do
                // nothing.
                listener?.onClicked(item, position)
            }
        }
    }
}
