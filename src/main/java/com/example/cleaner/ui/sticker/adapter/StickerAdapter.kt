/*
 * Shows a list of drawable resource ids as images in a RecyclerView and reports the id of a tapped
 * image to an optional OnStickerItemClick. addItems swaps in a whole new list and redraws every
 * row. onCreateViewHolder inflates one LayoutStickerBinding per row, and onBindViewHolder passes
 * the id at each position to the holder's bind.
 */
package com.example.cleaner.ui.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnStickerItemClick
import com.example.cleaner.presentation.utlis.listen
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStickerBinding

class StickerAdapter(
    val listener: OnStickerItemClick? = null
) :
    RecyclerView.Adapter<StickerAdapter.StickerItemViewHolder>() {
    /**
     * Holds resource ids. addItems replaces this list rather than appending to it, and it starts
     * empty, so there are zero rows until then.
     */
    private var stickerList: List<Int> = ArrayList<Int>();

    /**
     * Keeps the caller's list reference rather than copying it, so later outside changes show only
     * after another notify call.
     */
    fun addItems(data: List<Int>) {
        stickerList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stickerList.size

    override fun onBindViewHolder(holder: StickerItemViewHolder, position: Int) {
        holder.bind(stickerList[position]);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerItemViewHolder {
        return StickerItemViewHolder(
            LayoutStickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class StickerItemViewHolder(private val itemViewBinding: LayoutStickerBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * item is used as a drawable resource id. The tap handler captures the id bound here, and
         * with no listener a tap does nothing.
         */
        fun bind(item: Int) {
            itemViewBinding.imageView.setImageResource(item)

            itemViewBinding.imageView.listen {
                listener?.onClicked(item)
            }

        }

    }

}
