/*
 * Turns an inflated fragment_shadow view tree into the fields of FragmentShadowBinding. The public
 * constructor runs mapBindings once with the static include and id tables, and the private
 * constructor casts the resulting slot array into the superclass fields. The included layoutShadow
 * binding is registered as a child, so invalidateAll, hasPendingBindings and executeBindings each
 * pass on to it after handling this binding's own state. That state is the single mDirtyFlags
 * value, read and written under a lock on this. It starts with all bits set, the constructor's
 * invalidateAll sets it to 1, and executeBindings clears it to 0.
 */
package com.bramerel.enhancer.ai.unblur.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.R;

/**
 * Concrete binding for fragment_shadow. The layout declares no variables or observed fields, so
 * binding only resolves views and clears flags.
 */
public class FragmentShadowBindingImpl extends FragmentShadowBinding {

    /**
     * Describes the one include under the root; mapBindings uses it to create the
     * FragmentJustShadowBinding stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0) and take the first slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The three arrays are parallel: include tag, bindings slot and layout resource, so
        // another include would need an entry at the same index in each.
        sIncludes.setIncludes(0,
            new String[] {"fragment_just_shadow"},
            new int[] {1},
            new int[] {R.layout.fragment_just_shadow});
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 23 run without gaps, and each number must match the index cast in the private
        // constructor; for example, doneBtn at 4 becomes the Button argument.
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.textViewShadow, 3);
        sViewsWithIds.put(R.id.doneBtn, 4);
        sViewsWithIds.put(R.id.imageViewReset, 5);
        sViewsWithIds.put(R.id.seekbar1Layout, 6);
        sViewsWithIds.put(R.id.seekBarOpacity, 7);
        sViewsWithIds.put(R.id.opacityValue, 8);
        sViewsWithIds.put(R.id.seekbar2Layout, 9);
        sViewsWithIds.put(R.id.seekBarDistance, 10);
        sViewsWithIds.put(R.id.distanceValue, 11);
        sViewsWithIds.put(R.id.seekbar3Layout, 12);
        sViewsWithIds.put(R.id.seekBarAngle, 13);
        sViewsWithIds.put(R.id.angleValue, 14);
        sViewsWithIds.put(R.id.seekbar4Layout, 15);
        sViewsWithIds.put(R.id.seekBarBlur, 16);
        sViewsWithIds.put(R.id.blurValue, 17);
        sViewsWithIds.put(R.id.rvColor, 18);
        sViewsWithIds.put(R.id.imageViewMultiColor, 19);
        sViewsWithIds.put(R.id.textViewOpacity, 20);
        sViewsWithIds.put(R.id.textViewDistance, 21);
        sViewsWithIds.put(R.id.textViewAngle, 22);
        sViewsWithIds.put(R.id.textViewBlur, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShadowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 and one per included layout or view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentShadowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first,
        // bindings[14], is angleValue, and bindings[1] is the included binding rather than a view.
        // The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentJustShadowBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            );
        // Registers layoutShadow as a binding contained in this one; it has to come after super,
        // which is what assigns this.layoutShadow.
        setContainedBinding(this.layoutShadow);
        // Slot 0 always holds the root view, cast to the layout's root type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Resets the flag to 1 rather than all ones, then marks the child dirty as well, so the next
     * rebind refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        layoutShadow.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flag first under the lock, then asks the child, so a pending change in
     * either one makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutShadow.hasPendingBindings()) {
            return true;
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
     * Clears the flag before running the child's pending bindings through executeBindingsOn, so an
     * invalidation that arrives during the child's run leaves the flag set again rather than being
     * wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutShadow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
