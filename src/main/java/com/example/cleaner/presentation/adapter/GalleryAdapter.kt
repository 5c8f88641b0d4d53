/*
 * Lists Album entries behind a fixed first cell that offers the camera. addItems rebuilds the
 * backing list with a blank placeholder Album at index 0, so data element i appears at position i
 * + 1. Position 0 shows a box drawable and the camera icon. Later positions hide the icon, load
 * the image from imagePath and report taps to the optional listener.
 */
package com.example.cleaner.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cleaner.data.Album
import com.example.cleaner.listener.OnGalleryItemClick
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.show
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutGalleryBinding

class GalleryAdapter(private val listener: OnGalleryItemClick? = null) :
    RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder>() {

    private var galleryImageUrls = arrayListOf<Album>()



    fun addItems(data: ArrayList<Album>) {
        galleryImageUrls.clear()
        // The placeholder only reserves position 0. Its empty fields are never loaded, because
        // bind skips image loading at that position.
        galleryImageUrls.add(0, Album("", ""))
        galleryImageUrls.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = galleryImageUrls.size

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        holder.bind(galleryImageUrls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        val itemViewBinding = LayoutGalleryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GalleryItemViewHolder(itemViewBinding)
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every position its own view type, so a holder is only
        // reused for the same position.
        return position
    }

    inner class GalleryItemViewHolder(private val itemViewBinding: LayoutGalleryBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Album) {

            if (layoutPosition > 0) {
                itemViewBinding.imageViewCamera.hide()
                itemViewBinding.imageView.applyImage(
                    itemViewBinding.root.context, item.imagePath
                )
                itemViewBinding.constraintLayoutParent.listen {
                    // If the image view has no drawable when it is tapped, the row is reported as
                    // corrupted instead of being passed on as a selection.
                    if (itemViewBinding.imageView.drawable == null) {
                        listener?.onClickedCorruptedImage()
                    } else {
                        listener?.onClicked(item)
                        notifyDataSetChanged()
                    }
                }
            } else {
                itemViewBinding.imageView.setImageResource(R.drawable.ic_rectangle_box)
                itemViewBinding.imageViewCamera.show()
            }

            itemViewBinding.imageViewCamera.listen {
                listener?.onCameraIconClicked()
            }

        }
    }
}
