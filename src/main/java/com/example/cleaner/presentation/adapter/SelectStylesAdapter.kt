/*
 * Lists styles as thumbnails with names and tracks one selected position, marked by a selection
 * image on that row. addItems replaces the list, publishes it through Constants.STYLES_LIST and
 * resets the selection to the first row. Tapping an unselected thumbnail moves selectedItem,
 * reports the new position to the listener and redraws every row so the old mark disappears. Each
 * position gets its own view type, so a holder is only rebound at the position it was created for.
 */
package com.example.cleaner.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnStyleItemClick
import com.example.cleaner.data.styles.Data
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStylesBinding

// Adapter SetUp For Styles...
class SelectStylesAdapter(
    val listener: OnStyleItemClick? = null,
) :
    RecyclerView.Adapter<SelectStylesAdapter.SelectStylesItemViewHolder>() {

    private var selectStylesList: ArrayList<Data> = arrayListOf()

    private var selectedItem: Int = 0

    fun addItems(data: ArrayList<Data>) {
        selectStylesList = data
        Constants.STYLES_LIST = data
        // Selects and reports index 0 on every load, even when data is empty.
        selectedItem = 0
        listener?.onClicked(0)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = selectStylesList.size

    inner class SelectStylesItemViewHolder(
        val itemViewBinding: LayoutStylesBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Data) {
            // Worked out on every bind, so after notifyDataSetChanged only the row at selectedItem
            // keeps its mark.
            itemViewBinding.ImageViewSelection.isVisible = layoutPosition == selectedItem
            // The thumbnail value is appended to a fixed base address, so it is expected to be a
            // relative path under it.
            val photoUrl = "https://cdn.styles.example/wp-content/uploads/"+item.thumbnail
            itemViewBinding.imageView.applyImage(itemViewBinding.root.context, photoUrl)
            itemViewBinding.textViewName.value(item.stylename)
            // The shimmer placeholder is shown whenever the image view has no drawable at the
            // moment of binding, and is checked again only on later binds.
            if(itemViewBinding.imageView.drawable == null){
                itemViewBinding.fbShimmerLayout.show()
            }
            else{
                itemViewBinding.fbShimmerLayout.hide()
            }
            itemViewBinding.imageView.listen {
                // A tap on the row that is already marked does nothing, so the listener is not
                // told twice about the same style.
                if (itemViewBinding.ImageViewSelection.isVisible.not()) {
                    selectedItem = adapterPosition
                    itemViewBinding.ImageViewSelection.show()
                    listener?.onClicked(adapterPosition)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SelectStylesItemViewHolder, position: Int) {
        holder.bind(selectStylesList[position])
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): SelectStylesItemViewHolder {
        val itemViewBinding =
            LayoutStylesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectStylesItemViewHolder(itemViewBinding)
    }

    override fun getItemViewType(position: Int): Int = position

}
