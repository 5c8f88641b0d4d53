/*
 * Concrete binding for fragment_home that locates its views once and binds no variables. The
 * public constructor runs mapBindings over the view tree into a 26-slot array. The private
 * constructor casts the slots into the base-class fields, binds the two included shimmer layouts
 * when present, clears locating tags and requests a first rebind. The dirty flag is the only state
 * that changes afterwards: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it, each inside a lock on this instance.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to array slots. For example, R.id.textViewPremiumAttempts goes to slot 7,
        // which is cast to TextView and passed last but one to the base constructor as
        // textViewPremiumAttempts. Slots 0 to 4 are not listed, so mapBindings locates those views
        // by tag.
        sViewsWithIds.put(R.id.bannerAdLoadingView, 5);
        sViewsWithIds.put(R.id.frameLayoutBanner, 6);
        sViewsWithIds.put(R.id.textViewPremiumAttempts, 7);
        sViewsWithIds.put(R.id.imageViewSettings, 8);
        sViewsWithIds.put(R.id.btnTip, 9);
        sViewsWithIds.put(R.id.imageViewPremium, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.beforeAfterResult, 12);
        sViewsWithIds.put(R.id.beforeAfterSlider, 13);
        sViewsWithIds.put(R.id.nativeAdView, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.textView6, 16);
        sViewsWithIds.put(R.id.imageViewAvatar, 17);
        sViewsWithIds.put(R.id.textView4, 18);
        sViewsWithIds.put(R.id.textViewslider, 19);
        sViewsWithIds.put(R.id.imageViewTryNowEnhance, 20);
        sViewsWithIds.put(R.id.textView5, 21);
        sViewsWithIds.put(R.id.bottomBar, 22);
        sViewsWithIds.put(R.id.homeScreenButton, 23);
        sViewsWithIds.put(R.id.collectionButton, 24);
        sViewsWithIds.put(R.id.ivUploadImage, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding mboundView1;
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding mboundView2;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover indices 0 to 25, the highest being 25 for ivUploadImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the base constructor's parameters, not by slot. For example, slot
        // 22 (bottomBar) comes fourth. Observed field count 0 matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.example.cleaner.presentation.utlis.widgets.ImageCompareSlider) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[14]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used to find views by tag are reset to null once the views are held in fields.
        this.mboundView0.setTag(null);
        // Slots 3 and 4 are the roots of included layouts, bound to their own bindings only when
        // present and left null otherwise.
        this.mboundView1 = bindings[3] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = bindings[4] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding.bind((android.view.View) bindings[4]) : null;
        this.nativeAdShimmer.setTag(null);
        this.nativeAdShimmerSmall.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the initial
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from racing the reads in hasPendingBindings and the
                // clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view gets a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
