/*
 * Concrete binding for fragment_gallery that finds each view once and binds no variables. The
 * public constructor has mapBindings walk the view tree into a 14-slot array. The private
 * constructor then casts the slots into the base-class fields, binds the two included shimmer
 * layouts, clears the view tags and marks the binding dirty. mDirtyFlags is the only mutable
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.spinner_languages
        // goes to slot 8, which the constructor casts to Spinner and stores as spinnerLanguages.
        // Slots 0 to 4 are absent here, so mapBindings finds those views by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerAdLoadingView, 5);
        sViewsWithIds.put(R.id.frameLayoutBanner, 6);
        sViewsWithIds.put(R.id.relativeLayout, 7);
        sViewsWithIds.put(R.id.spinner_languages, 8);
        sViewsWithIds.put(R.id.textViewCancel, 9);
        sViewsWithIds.put(R.id.recyclerViewImage, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.nativeAdView, 12);
        sViewsWithIds.put(R.id.guideline, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding mboundView1;
    @Nullable
    private final com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding mboundView2;

    /**
     * 14 is the slot count, one more than the highest index used (13, guideline).
     */
    public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and the 0
        // declares no observed fields. Slot 2 feeds nativeAdShimmer while slot 1 feeds
        // nativeAdShimmerSmall.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags that served only to locate views are reset to null once the views are found.
        this.mboundView0.setTag(null);
        // Slots 3 and 4 hold the roots of included layouts. Each is bound only when present;
        // otherwise the field stays null.
        this.mboundView1 = bindings[3] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdSmallBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = bindings[4] != null ? com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutShimmerNativeAdBinding.bind((android.view.View) bindings[4]) : null;
        this.nativeAdShimmer.setTag(null);
        this.nativeAdShimmerSmall.setTag(null);
        // Ties this binding to the root view, then invalidateAll schedules the first run of
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending, and 0x1 is the only flag this binding
                // uses.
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
        // With nothing bound, executing only clears the flag, and hasPendingBindings then returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
