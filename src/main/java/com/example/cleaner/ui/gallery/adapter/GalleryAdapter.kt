/*
 * Shows albums in a grid-like list with a camera tile first. addItems clears the list, inserts an
 * empty Album at index 0 and then appends the data, so album i sits at position i + 1. For
 * example, three albums give an item count of 4. bind branches on position. Rows above 0 load the
 * album image and send taps to onClicked, or to onClickedCorruptedImage when the image view has no
 * drawable. Row 0 shows a fixed drawable and the camera icon. Every row's camera icon is wired to
 * onCameraIconClicked.
 */
package com.example.cleaner.ui.gallery.adapter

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

class GalleryAdapter(
    private val listener: OnGalleryItemClick? = null
) : RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder>() {

    private var galleryImageUrls = arrayListOf<Album>()

    fun addItems(data: ArrayList<Album>) {
        galleryImageUrls.clear()
        // The first entry is a placeholder for the camera tile
        galleryImageUrls.add(0, Album("", ""))
        galleryImageUrls.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = galleryImageUrls.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GalleryItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutGalleryBinding.inflate(layoutInflater, parent, false)
        return GalleryItemViewHolder(binding)
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position. The camera tile and the album rows never share a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        val item = galleryImageUrls[position]
        holder.bind(item)
    }

    inner class GalleryItemViewHolder(val itemViewBinding: LayoutGalleryBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: Album) {
            // Position 0 is the placeholder inserted by addItems and never carries an image path.
            if (layoutPosition > 0) {
                itemViewBinding.imageViewCamera.hide()
                itemViewBinding.imageView.applyImage(itemViewBinding.root.context, item.imagePath)
                itemViewBinding.constraintLayoutParent.listen {
                    // At tap time, an image view with no drawable is treated as an image that
                    // could not be shown.
                    if (itemViewBinding.imageView.drawable == null) {
                        listener?.onClickedCorruptedImage()
                    }else{
                        listener?.onClicked(item)
                        notifyDataSetChanged()
                    }

                }
            } else {
                itemViewBinding.imageView.setImageResource(R.drawable.ic_rectangle_box)
                itemViewBinding.imageViewCamera.show()
            }
            // This listener is attached on every row, although rows above 0 hide the icon.
            itemViewBinding.imageViewCamera.listen {
                listener?.onCameraIconClicked()
            }
        }
    }

}
