/*
 * Concrete binding for fragment_transparency. The public constructor runs mapBindings over an id
 * table of fifteen views, and the private constructor casts the slots into the superclass fields.
 * There are no included layouts, variables or child bindings, so invalidateAll, hasPendingBindings
 * and executeBindings touch only mDirtyFlags, held under a lock on this. The flag starts with all
 * bits set, becomes 1 on invalidation and 0 once bindings run.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Concrete binding for fragment_transparency. The layout declares no variables or observed fields,
 * so binding only resolves views and clears flags.
 */
public class FragmentTransparencyBindingImpl extends FragmentTransparencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes, every slot after the root comes from the id table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 have no gaps, and each must match the index cast in the private
        // constructor.
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.textViewTransparency, 3);
        sViewsWithIds.put(R.id.doneBtn, 4);
        sViewsWithIds.put(R.id.constraintLayoutSticker, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.imageViewRegular, 7);
        sViewsWithIds.put(R.id.imageViewMedium, 8);
        sViewsWithIds.put(R.id.imageViewHigh, 9);
        sViewsWithIds.put(R.id.bg, 10);
        sViewsWithIds.put(R.id.imageViewReset, 11);
        sViewsWithIds.put(R.id.seekBarTransLayout, 12);
        sViewsWithIds.put(R.id.seekBarTrans, 13);
        sViewsWithIds.put(R.id.TransValue, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTransparencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 and one per included layout or view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTransparencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[14]
        // (TransValue) comes first, and bindings[10] (bg) is cast to a plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and asks for a rebind; there is no child binding to pass this on to.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flag decides the result.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, any id is reported as set and the value is ignored.
     */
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

    /**
     * Clears the flag; there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
