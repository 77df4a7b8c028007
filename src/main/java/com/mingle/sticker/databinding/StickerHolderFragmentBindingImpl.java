/*
 * Maps sticker_holder_fragment into its binding. sticker_input_bar goes to slot 1 and the root
 * ConstraintLayout to slot 0 of a two-entry array from mapBindings, and the constructor passes
 * slot 1 up as stickerInputBar. One dirty flag starts set, is set again by invalidateAll with a
 * rebind request, and is cleared by executeBindings, as no values are bound.
 */
package com.mingle.sticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.sticker.R;
import com.mingle.sticker.widget.StickerInputBar;

public class StickerHolderFragmentBindingImpl extends StickerHolderFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] read in the constructor.
        sViewsWithIds.put(R.id.sticker_input_bar, 1);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public StickerHolderFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 is the one mapped id plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StickerHolderFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StickerInputBar) bindings[1]
            );
        // The root is kept here because the superclass exposes only the input bar.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be looked up from its root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
