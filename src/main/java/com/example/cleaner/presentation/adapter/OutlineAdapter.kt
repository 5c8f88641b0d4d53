/*
 * Shows color swatches in a RecyclerView, each filled with its item's color code and outlined when
 * the item is flagged selected. addItems swaps in a whole list and redraws every row, and each
 * bound holder forwards taps with the item and its position to the optional listener.
 */
package com.example.cleaner.presentation.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnColorItemClick
import com.example.cleaner.data.ColorSetting
import com.example.cleaner.presentation.utlis.listen
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutColorBinding

class OutlineAdapter(
    val listener: OnColorItemClick? = null,
) :
    RecyclerView.Adapter<OutlineAdapter.ColorItemViewHolder>() {

    private var colorsList: ArrayList<ColorSetting> = arrayListOf()


    /**
     * Keeps the caller's list itself, not a copy, so later edits to it appear after the next
     * notify.
     */
    fun addItems(data: ArrayList<ColorSetting>) {
        colorsList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = colorsList.size

    inner class ColorItemViewHolder(
        private val itemViewBinding: LayoutColorBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: ColorSetting, position: Int) {
            // Nothing here changes isSelected, so the outline moves only when the caller updates
            // the flags and calls addItems again.
            if (item.isSelected){
                itemViewBinding.cardView.strokeWidth = 5
            }
            else{
                itemViewBinding.cardView.strokeWidth = 0
            }
            // colorCode must be a string Color.parseColor accepts, for example "#FF0000"; any
            // other value throws during binding.
            itemViewBinding.imageView.setBackgroundColor(Color.parseColor(item.colorCode))

            itemViewBinding.constraintLayoutParent.listen {
                listener?.onClicked(item, position)
            }
        }
    }

    override fun onBindViewHolder(holder: ColorItemViewHolder, position: Int) {
        holder.bind(colorsList[position], position)
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): ColorItemViewHolder {
        val itemViewBinding =
            LayoutColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorItemViewHolder(itemViewBinding)
    }

}
