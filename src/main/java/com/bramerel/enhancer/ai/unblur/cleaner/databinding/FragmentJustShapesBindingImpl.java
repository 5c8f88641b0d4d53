/*
 * Binds a layout of six shape image views under a root ConstraintLayout and declares no bound
 * variables. The static table gives each view id a slot in the array that mapBindings fills. Slot
 * 0 is the root, and the private constructor hands the other slots to the superclass as typed
 * views. One dirty-flag word tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings only clears it.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public class FragmentJustShapesBindingImpl extends FragmentJustShapesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are indices into the Object[] that mapBindings returns. Slot 0 is kept for
        // the root, which is why the constructor asks for seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.squareImage, 1);
        sViewsWithIds.put(R.id.circleImage, 2);
        sViewsWithIds.put(R.id.triangleImage, 3);
        sViewsWithIds.put(R.id.heartImage, 4);
        sViewsWithIds.put(R.id.OctagonImage, 5);
        sViewsWithIds.put(R.id.HexagonImage, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJustShapesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentJustShapesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, squareImage sits in slot 1 and is cast to RoundedImageView, and triangleImage
        // sits in slot 3 and is cast to DiamondImageView.
        super(bindingComponent, root, 0
            , (com.github.siyamed.shapeimageview.HexagonImageView) bindings[6]
            , (com.github.siyamed.shapeimageview.OctogonImageView) bindings[5]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[2]
            , (com.github.siyamed.shapeimageview.HeartImageView) bindings[4]
            , (com.github.siyamed.shapeimageview.RoundedImageView) bindings[1]
            , (com.github.siyamed.shapeimageview.DiamondImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root container's tag once mapBindings has read it; setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so any nonzero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so the answer matches the latest
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variable id, and the result is true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are set here; clearing the flag is the whole effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
