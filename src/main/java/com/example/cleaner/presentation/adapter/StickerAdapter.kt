/*
 * Shows stickers in a RecyclerView where each item is a drawable resource id. addItems replaces
 * the list and redraws, and tapping an image passes that same resource id to the optional
 * listener.
 */
package com.example.cleaner.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnStickerItemClick
import com.example.cleaner.presentation.utlis.listen
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStickerBinding

class StickerAdapter(val listener: OnStickerItemClick? = null) :
    RecyclerView.Adapter<StickerAdapter.StickerItemViewHolder>() {

    /**
     * Each entry goes straight to setImageResource and to the listener, so it must be a valid
     * drawable resource id.
     */
    private var stickerList: List<Int> = arrayListOf()

    fun addItems(data: List<Int>) {
        stickerList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stickerList.size

    inner class StickerItemViewHolder(
        private val itemViewBinding: LayoutStickerBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Int) {
            itemViewBinding.imageView.setImageResource(item)
            // The listener receives the resource id itself, not the position, so duplicate ids in
            // the list cannot be told apart by it.
            itemViewBinding.imageView.listen {
                listener?.onClicked(item)
            }
        }
    }

    override fun onBindViewHolder(holder: StickerItemViewHolder, position: Int) {
        holder.bind(stickerList[position])
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): StickerItemViewHolder {
        val itemViewBinding =
            LayoutStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerItemViewHolder(itemViewBinding)
    }

}
