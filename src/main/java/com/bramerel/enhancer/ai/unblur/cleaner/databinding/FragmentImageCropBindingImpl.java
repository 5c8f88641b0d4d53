/*
 * Maps the crop screen's layout into typed view references for a data-binding base class, with no
 * variables or observed fields to bind. A static table gives each child id a slot in a 25-entry
 * array. The public constructor has mapBindings fill that array from the inflated tree, and the
 * private constructor passes the slots to the superclass and keeps slot 0 as the root container.
 * mDirtyFlags, guarded by the object's lock, drives rebinding: invalidateAll marks it and requests
 * a rebind, and executeBindings only clears it.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

public class FragmentImageCropBindingImpl extends FragmentImageCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root. Each number must match the index the
        // private constructor reads: buttonCrop maps to 3, and bindings[3] is cast to the Button
        // argument. Renumbering one side alone hands over the wrong view or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.buttonCrop, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.cropOptionsLayout, 5);
        sViewsWithIds.put(R.id.customSeekBar, 6);
        sViewsWithIds.put(R.id.ivCropOneByOne, 7);
        sViewsWithIds.put(R.id.OneByOneLine, 8);
        sViewsWithIds.put(R.id.ivCropTwoByThree, 9);
        sViewsWithIds.put(R.id.TwoByThreeLine, 10);
        sViewsWithIds.put(R.id.ivCropFree, 11);
        sViewsWithIds.put(R.id.FreeLine, 12);
        sViewsWithIds.put(R.id.ivCropThreeByTwo, 13);
        sViewsWithIds.put(R.id.ThreeByTwoLine, 14);
        sViewsWithIds.put(R.id.ivCropThreeByFour, 15);
        sViewsWithIds.put(R.id.ThreeByFourLine, 16);
        sViewsWithIds.put(R.id.flipOptionsLayout, 17);
        sViewsWithIds.put(R.id.flipHorizontalBtn, 18);
        sViewsWithIds.put(R.id.flipVerticalBtn, 19);
        sViewsWithIds.put(R.id.imageView6, 20);
        sViewsWithIds.put(R.id.view, 21);
        sViewsWithIds.put(R.id.imageViewBottomBackground, 22);
        sViewsWithIds.put(R.id.cropBottomBarIcon, 23);
        sViewsWithIds.put(R.id.flipBottomBarIcon, 24);
    }

    public FragmentImageCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: root slot 0 plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentImageCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order, so bindings[12] comes
        // first. The 0 is the count of observed fields, which matches onFieldChange handling none.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[23]
                , (com.isseiaoki.simplecropview.CropImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.SeekBar) bindings[6]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[21]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One set bit means one pass is due. The field starts with every bit set, so the
            // binding is pending from construction until executeBindings first runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
