/*
 * Binds fragment_shape, which holds one included fragment_just_shapes layout and fifteen views
 * with ids. mapBindings fills 17 slots: the root at 0, the included binding at 1 and the views at
 * 2 to 16. This binding owns the included one. setContainedBinding links them, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to layoutShapes, so a pass on this layout
 * also reaches the inner one. The only state of its own is mDirtyFlags, guarded by this object's
 * lock.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Concrete binding for fragment_shape. The layout declares no variables or observed fields, so
 * binding only resolves views and clears flags.
 */
public class FragmentShapeBindingImpl extends FragmentShapeBinding {

    /**
     * The table is sized 17 to match the number of binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0) and take the first slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 0 places the include directly under the root in slot 0. The name, target slot and
        // layout id are parallel arrays with one entry per include, so here the single include
        // lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"fragment_just_shapes"},
            new int[] {1},
            new int[] {R.layout.fragment_just_shapes});
        sViewsWithIds = new SparseIntArray();
        // View slots start at 2 because the include holds slot 1. Each number must match an index
        // cast in the private constructor.
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.textViewShape, 3);
        sViewsWithIds.put(R.id.doneBtn, 4);
        sViewsWithIds.put(R.id.squareBtn, 5);
        sViewsWithIds.put(R.id.squareSelection, 6);
        sViewsWithIds.put(R.id.rectBtn, 7);
        sViewsWithIds.put(R.id.rectSelection, 8);
        sViewsWithIds.put(R.id.circleBtn, 9);
        sViewsWithIds.put(R.id.circleSelection, 10);
        sViewsWithIds.put(R.id.heartBtn, 11);
        sViewsWithIds.put(R.id.heartSelection, 12);
        sViewsWithIds.put(R.id.hexagonBtn, 13);
        sViewsWithIds.put(R.id.hexagonSelection, 14);
        sViewsWithIds.put(R.id.octaBtn, 15);
        sViewsWithIds.put(R.id.octaSelection, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 and one per included layout or view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentShapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The first is slot 9,
        // and slot 1 is ninth; slot 1 is cast to FragmentJustShapesBinding because the include
        // produces a binding, not a view. A swapped index between two ImageView slots would bind
        // the wrong view with no error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentJustShapesBinding) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // This must run after super, since layoutShapes is assigned there. It links the included
        // binding to this one so that the two bindings are driven together.
        setContainedBinding(this.layoutShapes);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the included layout dirty as well, so a single invalidateAll refreshes both
        // layouts.
        layoutShapes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flag can be clear while the include still has pending work, so both must be
        // checked before reporting false.
        if (layoutShapes.hasPendingBindings()) {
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
            mDirtyFlags = 0;
        }
        // The included binding gets its pass after the outer flag is cleared, which keeps the two
        // layouts in step on every rebind.
        executeBindingsOn(layoutShapes);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
