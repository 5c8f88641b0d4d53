/*
 * Shows style entries with a thumbnail and a name, marks one as selected, and reports the selected
 * index to an optional OnStyleItemClick. selectedItem is shared by addItems, which resets it to 0,
 * and by the tap handler in bind, which sets it to the tapped row. Each bind shows the marker only
 * on the row whose position equals selectedItem, and after either change the whole list is redrawn
 * so the old marker is hidden.
 */
package com.example.cleaner.ui.style.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.aiphotoenhancerandavatar.listener.OnStyleItemClick
import com.example.cleaner.data.styles.Data
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStylesBinding

class SelectStylesAdapter(
    val listener: OnStyleItemClick? = null
) :
    RecyclerView.Adapter<SelectStylesAdapter.SelectStylesItemViewHolder>() {
    private var selectStylesList = ArrayList<Data>();
    /**
     * Index of the row that shows the selection marker. It is 0 by default and after addItems,
     * even when the new list is empty.
     */
    var selectedItem = 0;

    /**
     * The same list object goes to Constants.STYLES_LIST. The listener is told index 0 is chosen,
     * and the marker moves to it, before the rows redraw.
     */
    fun addItems(data: ArrayList<Data>) {
        selectStylesList = data
        Constants.STYLES_LIST = data;
        selectedItem = 0
        listener?.onClicked(0);
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = selectStylesList.size

    override fun onBindViewHolder(holder: SelectStylesItemViewHolder, position: Int) {
        holder.bind(selectStylesList[position]);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectStylesItemViewHolder {
        return SelectStylesItemViewHolder(
            LayoutStylesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Every position is its own view type, so a holder is reused only for the same position. With
     * 20 styles there are 20 view types.
     */
    override fun getItemViewType(position: Int): Int {
        return position;
    }

    inner class SelectStylesItemViewHolder(val itemViewBinding: LayoutStylesBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: Data) {

            // With selectedItem 2, only the third row shows the marker. Every other row is set to
            // GONE, which clears marks left on recycled views.
            itemViewBinding.ImageViewSelection.visibility =
                if (this.layoutPosition == selectedItem) View.VISIBLE else View.GONE
            // The thumbnail field is appended to a fixed base path, so it must be a path relative
            // to that base.
            val thumbnailUrl = "https://cdn.photoapp.example/wp-content/uploads/" + item.thumbnail

            itemViewBinding.imageView.applyImage(itemViewBinding.root.context, thumbnailUrl)
            itemViewBinding.textViewName.value(item.stylename)

            // Checks imageView right after applyImage: the shimmer is shown if imageView has no
            // drawable at that moment, and hidden otherwise.
            when (itemViewBinding.imageView.drawable) {
                null -> itemViewBinding.fbShimmerLayout.show()
                else -> itemViewBinding.fbShimmerLayout.hide()
            }

            itemViewBinding.imageView.listen {
                // A tap on the row that is already marked does nothing. Otherwise the tapped
                // position becomes selectedItem, the listener receives it, and the full redraw
                // hides the marker on the row selected before.
                if (itemViewBinding.ImageViewSelection.visibility != View.VISIBLE) {

                    selectedItem = adapterPosition;
                    itemViewBinding.ImageViewSelection.show()

                    listener?.onClicked(adapterPosition);
                    notifyDataSetChanged()
                }
            }

        }

    }

}
