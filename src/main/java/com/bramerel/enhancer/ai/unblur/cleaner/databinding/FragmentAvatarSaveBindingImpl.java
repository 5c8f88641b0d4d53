/*
 * Wraps the views of a save screen: home and share images, two action buttons, a guideline, native
 * ad views, a banner area and a nested rounded-image layout with its own binding. mapBindings
 * fills the slots from the include table and the id table, and the constructor casts them into the
 * superclass fields. It then links the nested binding as contained. Invalidation, pending checks
 * and execution each reach that child after handling this binding's own single dirty bit.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Concrete binding for fragment_avatar_save. The layout declares no variables or observed fields,
 * so binding only resolves views and clears flags.
 */
public class FragmentAvatarSaveBindingImpl extends FragmentAvatarSaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0) and take the first slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The first argument is the parent's slot, 0 for the root. The parallel arrays give the
        // include's tag name, its slot 1 and its layout, so slot 1 receives the nested binding
        // object rather than a plain view.
        sIncludes.setIncludes(0,
            new String[] {"layout_image_rounded"},
            new int[] {1},
            new int[] {R.layout.layout_image_rounded});
        // Plain view ids start at slot 2 because slot 1 belongs to the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewHome, 2);
        sViewsWithIds.put(R.id.btnShare, 3);
        sViewsWithIds.put(R.id.buttonSaveInHd, 4);
        sViewsWithIds.put(R.id.buttonAiEnhance, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.nativeAdShimmer, 7);
        sViewsWithIds.put(R.id.nativeAdShimmerSmall, 8);
        sViewsWithIds.put(R.id.nativeAdView, 9);
        sViewsWithIds.put(R.id.bannerAdLoadingView, 10);
        sViewsWithIds.put(R.id.frameLayoutBanner, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAvatarSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and one per included layout or view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAvatarSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 10 comes first. Slots 3 and 2 are
        // both ImageViews, so swapping them would pass the casts but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutImageRoundedBinding) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[9]
            );
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.layoutImage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Also invalidates the nested binding, so both start out with pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind request, so the single scheduled pass finds
        // both bindings dirty.
        layoutImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending whenever the nested binding is dirty, even if this binding's own flag is
        // 0.
        if (layoutImage.hasPendingBindings()) {
            return true;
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
        // No observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own flag is cleared first, then the child runs in the same pass.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work now, so after this call hasPendingBindings is
        // false for both unless something invalidates them again.
        executeBindingsOn(layoutImage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
