/*
 * Shows saved image strings as a list. For non-premium users, entries equal to the marker AdPlace
 * become native ad slots. addItems and addNativeAd each store their input and redraw every row.
 * getItemViewType picks the ad or content type for each entry, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder fills it. Every ad slot shares the single stored NativeAd.
 * Until that ad arrives, a slot shows at most a shimmer placeholder whose size comes from the
 * RemoteAds flags.
 */
package com.example.cleaner.presentation.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cleaner.listener.OnCollectionItemClick
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.constants.Constants
import com.google.android.gms.ads.nativead.NativeAd
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ItemCollectionsRvBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutCollectionAdBinding

class MyCollectionsAdapter(val onCollectionItemClick: OnCollectionItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until addNativeAd is called. While it is null, ad slots keep only their shimmer state
     * and no ad is drawn.
     */
    private var nativeAd: NativeAd? = null
    private var allImages: ArrayList<String> = arrayListOf()
    val AD_TYPE = 2
    private val CONTENT_TYPE = 1

    fun addItems(data: ArrayList<String>) {
        // The list is kept by reference, so the caller's later changes to it show up on the next
        // redraw.
        allImages = data
        notifyDataSetChanged()
    }

    fun addNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        notifyDataSetChanged()
    }

    override fun getItemCount() = allImages.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionAdItemViewHolder) {
            // When ads are visible, only the shimmer that matches the configured ad size is shown.
            // Otherwise the slot's margins are set to zero and both shimmers are hidden, so the
            // empty slot takes less space.
            if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_VISIBILITY) {
                if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                    holder.shimmerLarge.show()
                    holder.shimmerSmall.hide()
                } else {
                    holder.shimmerSmall.show()
                    holder.shimmerLarge.hide()
                }

            } else {
                if (holder.constraintLayoutParent.layoutParams is ViewGroup.MarginLayoutParams) {
                    val p =
                        holder.constraintLayoutParent.layoutParams as ViewGroup.MarginLayoutParams
                    p.setMargins(0, 0, 0, 0)
                    holder.constraintLayoutParent.requestLayout()
                }
                holder.shimmerSmall.hide()
                holder.shimmerLarge.hide()
            }
            // Once an ad is present, it is drawn with the big or small renderer chosen by the same
            // size flag. Only the shimmer of that size is hidden, which is the one shown above
            // when ads are visible.
            nativeAd?.let { nativeAd ->
                holder.nativeAdView.show()
                if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                    Constants.adMob.displayBigNativeAd(
                        nativeAd,
                        holder.nativeAdView
                    )
                    holder.shimmerLarge.hide()
                } else {
                    Constants.adMob.displayBigNativeAdSmall(
                        nativeAd,
                        holder.nativeAdView
                    )
                    holder.shimmerSmall.hide()
                }
            }
        } else if (holder is MyCollectionsAdapterViewHolder) {
            val item: String = allImages[holder.layoutPosition]
            holder.bind(item)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than AD_TYPE, including CONTENT_TYPE, gets the content layout.
        return if (viewType == AD_TYPE) {
            val binding = LayoutCollectionAdBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CollectionAdItemViewHolder(binding)
        } else {
            val itemViewBinding = ItemCollectionsRvBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MyCollectionsAdapterViewHolder(itemViewBinding)
        }
    }

    /**
     * Example for a non-premium user: the entries a, AdPlace, b give the types 1, 2, 1. With
     * IS_PREMIUM set, all three are 1, and the AdPlace entry is bound as a content row whose
     * string is parsed as a Uri.
     */
    override fun getItemViewType(position: Int): Int {
        return if (Constants.IS_PREMIUM) {
            CONTENT_TYPE
        } else {
            return if (allImages[position] == "AdPlace") {
                AD_TYPE
            } else {
                CONTENT_TYPE
            }
        }
    }

    inner class CollectionAdItemViewHolder(itemViewBinding: LayoutCollectionAdBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val constraintLayoutParent = itemViewBinding.constraintLayoutParent
        val nativeAdView = itemViewBinding.nativeAdView
        val shimmerSmall = itemViewBinding.nativeAdShimmerSmall
        val shimmerLarge = itemViewBinding.nativeAdShimmer
    }

    inner class MyCollectionsAdapterViewHolder(private val itemViewBinding: ItemCollectionsRvBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: String) {
            // The string is parsed as a Uri both for display and again on click, so the listener
            // gets the same Uri that the image was set from.
            itemViewBinding.imageItemCollection.setImageURI(Uri.parse(item))
            itemViewBinding.root.listen {
                onCollectionItemClick.onClick(Uri.parse(item))
            }
        }
    }
}
