/*
 * Shows a list of image URI strings in a RecyclerView, where an entry equal to "AdPlace" becomes a
 * native ad slot unless Constants.IS_PREMIUM is set. getItemViewType picks each row's type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it in. addItems
 * replaces the list and addNativeAd stores one ad that every ad slot shares; both rebind all rows.
 * Tapping an image sends its parsed Uri to the click listener.
 */
package com.example.cleaner.ui.mycollection.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.cleaner.listener.OnCollectionItemClick
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ItemCollectionsRvBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutCollectionAdBinding

class MyCollectionsAdapter(val onCollectionItemClick: OnCollectionItemClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until addNativeAd runs; until then an ad row shows only its loading shimmer, and
     * only if the visibility flag is on.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Holds both image URIs and "AdPlace" markers, so each marker takes up a row and counts toward
     * getItemCount.
     */
    private var allImages: ArrayList<String> = ArrayList()
    val AD_TYPE = 2
    private val CONTENT_TYPE = 1

    fun addItems(data: ArrayList<String>) {
        // Keeps a reference to the caller's list, not a copy.
        allImages = data
        notifyDataSetChanged()
    }

    fun addNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        // A full rebind is needed so that ad rows already on screen render the new ad.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allImages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollectionAdItemViewHolder -> {
                // When visible, only the shimmer that matches the configured ad size is shown as a
                // placeholder.
                if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_VISIBILITY) {

                    if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                        holder.shimmerLarge.show()
                        holder.shimmerSmall.hide()
                    } else {
                        holder.shimmerSmall.show()
                        holder.shimmerLarge.hide()
                    }

                } else {

                    // When hidden, the slot's margins are cleared and both shimmers are hidden;
                    // requestLayout makes the margin change take effect.
                    if (holder.constraintLayoutParent.layoutParams is ViewGroup.MarginLayoutParams) {
                        (holder.constraintLayoutParent.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            0, 0, 0, 0,
                        )
                        holder.constraintLayoutParent.requestLayout()
                    }

                    holder.shimmerSmall.hide()
                    holder.shimmerLarge.hide()
                }

                // Once an ad exists it is rendered whatever the visibility flag says, using the
                // large or small display helper chosen by the size flag, and that size's shimmer
                // is then hidden.
                if (nativeAd != null) {
                    holder.nativeAdView.show()
                    if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                        Constants.adMob.displayBigNativeAd(nativeAd!!, holder.nativeAdView)
                        holder.shimmerLarge.hide()
                    } else {
                        Constants.adMob.displayBigNativeAdSmall(nativeAd!!, holder.nativeAdView)
                        holder.shimmerSmall.hide()
                    }
                }
            }

            is MyCollectionsAdapterViewHolder -> {
                // Reads the holder's current layoutPosition rather than the position argument.
                holder.bind(allImages[holder.layoutPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than AD_TYPE gets an image holder.
        return if (viewType == AD_TYPE) {
            CollectionAdItemViewHolder(
                LayoutCollectionAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                ),
            )
        } else {
            MyCollectionsAdapterViewHolder(
                ItemCollectionsRvBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                ),
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Premium users get only content rows, even for "AdPlace" entries. For example, a
        // non-premium list of "a", "AdPlace", "b" gives types 1, 2, 1.
        return if (Constants.IS_PREMIUM) {
            CONTENT_TYPE
        } else if (allImages[position] == "AdPlace") {
            AD_TYPE
        } else {
            CONTENT_TYPE
        }
    }

    inner class MyCollectionsAdapterViewHolder(private val itemViewBinding: ItemCollectionsRvBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: String) {
            itemViewBinding.imageItemCollection.setImageURI(Uri.parse(item))
            // The click listener is set again on each bind, so a recycled row reports its current
            // item.
            itemViewBinding.root.listen {
                onCollectionItemClick.onClick(Uri.parse(item))
            }
        }
    }

    // Define a ViewHolder class for the Collection Ad Item
    inner class CollectionAdItemViewHolder(itemViewBinding: LayoutCollectionAdBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        val constraintLayoutParent: ConstraintLayout = itemViewBinding.constraintLayoutParent
        val nativeAdView: NativeAdView = itemViewBinding.nativeAdView
        val shimmerSmall: ShimmerFrameLayout = itemViewBinding.nativeAdShimmerSmall
        val shimmerLarge: ShimmerFrameLayout = itemViewBinding.nativeAdShimmer
    }
}
