/*
 * Concrete binding for fragment_image_select. Its constructor asks mapBindings to walk the view
 * tree once and place each view into a fixed slot of a fourteen-entry array, found either through
 * the id map built in the static block or through the library's binding tags. It then casts the
 * slots into the parent's fields. The layout declares no variables or expressions, so the
 * rebinding cycle only sets and clears a dirty flag.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public class FragmentImageSelectBindingImpl extends FragmentImageSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include map is given; the views in slots 3 and 4 are wrapped by hand in the
        // constructor.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.enhanceButton
        // goes to slot 11, which the constructor passes as the enhanceButton argument. Slots 0 to
        // 4 have no entry here and are filled from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.bannerAdLoadingView, 6);
        sViewsWithIds.put(R.id.frameLayoutBanner, 7);
        sViewsWithIds.put(R.id.imageViewPremium, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.enhanceButton, 11);
        sViewsWithIds.put(R.id.nativeAdView, 12);
        sViewsWithIds.put(R.id.guideline, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding over the view in slot 3, or null when that slot is empty after mapping; mboundView2
     * does the same for slot 4.
     */
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding mboundView1;
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding mboundView2;

    public FragmentImageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, covering indices 0 to 13; 13 is the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentImageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Note that slot 2 becomes
        // nativeAdShimmer and slot 1 becomes nativeAdShimmerSmall.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[12]
            , (android.widget.ScrollView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the mapping relied on so they do not stay on the views; the two shimmer
        // layouts are cleared below for the same reason.
        this.mboundView0.setTag(null);
        // Wraps the slot 3 and slot 4 views in their own layout bindings only when present, so
        // these fields stay null otherwise.
        this.mboundView1 = bindings[3] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = bindings[4] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding.bind((android.view.View) bindings[4]) : null;
        this.nativeAdShimmer.setTag(null);
        this.nativeAdShimmerSmall.setTag(null);
        // Tags the root with this binding so the library can find it again from the view.
        setRootTag(root);
        // Marks the state dirty and asks the library to schedule a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use. This replaces the field's all-ones starting value
                // when the constructor calls it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that writes it, so a change made on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
