/*
 * Shows sticker category titles in a RecyclerView, drawing the selected category in a bold font
 * and the others in the regular one. addItems replaces the list and redraws every row. Tapping a
 * title sends the whole category object to the listener's onCategoryClicked, a listener interface
 * shared with StickerAdapter.
 */
package com.example.cleaner.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnStickerItemClick
import com.example.cleaner.data.StickerCategory
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStickerCategoryBinding

class StickerCategoryAdapter(val listener: OnStickerItemClick? = null) :
    RecyclerView.Adapter<StickerCategoryAdapter.StickerCategoryItemViewHolder>() {

    private var stickerCategoryList: ArrayList<StickerCategory> = arrayListOf()

    fun addItems(data: ArrayList<StickerCategory>) {
        stickerCategoryList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stickerCategoryList.size

    inner class StickerCategoryItemViewHolder(
        private val itemViewBinding: LayoutStickerCategoryBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * Both branches set the typeface, loaded through ResourcesCompat on each bind, so a
         * recycled view never keeps the previous row's weight.
         */
        fun bind(item: StickerCategory) {
            itemViewBinding.textView.value(item.title)

            if (item.isSelected){
                itemViewBinding.textView.typeface = ResourcesCompat.getFont(itemViewBinding.textView.context, R.font.noto_sans_bold)

            }else{
                itemViewBinding.textView.typeface = ResourcesCompat.getFont(itemViewBinding.textView.context, R.font.noto_sans)
            }

            // The adapter does not flip isSelected itself; the bold title moves only after the
            // caller updates the flags and calls addItems again.
            itemViewBinding.textView.listen {
                listener?.onCategoryClicked(item)
            }
        }
    }

    override fun onBindViewHolder(holder: StickerCategoryItemViewHolder, position: Int) {
        holder.bind(stickerCategoryList[position])
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): StickerCategoryItemViewHolder {
        val itemViewBinding =
            LayoutStickerCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerCategoryItemViewHolder(itemViewBinding)
    }

}
