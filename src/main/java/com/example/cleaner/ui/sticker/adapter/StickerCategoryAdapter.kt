/*
 * Lists sticker categories as text rows, draws the selected one in bold, and sends taps to an
 * optional OnStickerItemClick through onCategoryClicked. The adapter keeps no selection of its
 * own: each row's font comes only from the category's isSelected flag. Whoever changes those flags
 * must call addItems again, or notify, for the fonts to update. addItems replaces the whole list
 * and redraws every row.
 */
package com.example.cleaner.ui.sticker.adapter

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

class StickerCategoryAdapter(
    val listener: OnStickerItemClick? = null
) : RecyclerView.Adapter<StickerCategoryAdapter.StickerCategoryItemViewHolder>() {
    /**
     * Starts empty, so getItemCount is zero until addItems is called.
     */
    private var stickerCategoryList = ArrayList<StickerCategory>()

    fun addItems(data: ArrayList<StickerCategory>) {
        stickerCategoryList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stickerCategoryList.size

    override fun onBindViewHolder(holder: StickerCategoryItemViewHolder, position: Int) {
        holder.bind(stickerCategoryList[position]);
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StickerCategoryItemViewHolder {
        return StickerCategoryItemViewHolder(
            LayoutStickerCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class StickerCategoryItemViewHolder(
        private val itemViewBinding: LayoutStickerCategoryBinding
    ) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * Both branches set the typeface, so a recycled row that was bold is reset when it is
         * bound to an unselected category.
         */
        fun bind(item: StickerCategory) {
            with(itemViewBinding.textView) {
                value(item.title)

                if (item.isSelected) {
                    typeface = ResourcesCompat.getFont(context, R.font.noto_sans_bold)
                } else {
                    typeface = ResourcesCompat.getFont(context, R.font.noto_sans)
                }
                // The tapped category object is passed on as it is. This adapter never flips
                // isSelected itself, so the bold row stays unchanged until new data arrives.
                listen {
                    listener?.onCategoryClicked(item);
                }
            }

        }

    }

}
