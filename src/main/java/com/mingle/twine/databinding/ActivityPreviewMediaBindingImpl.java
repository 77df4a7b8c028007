/*
 * Binds a layout whose only mapped view is its root frame at slot 0. With no ids or includes to
 * look up, both tables are null. invalidateAll sets one pending bit, and executeBindings only
 * clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPreviewMediaBindingImpl extends ActivityPreviewMediaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ActivityPreviewMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero keeps hasPendingBindings true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The argument is ignored and every id is reported as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
            dirtyFlags = 0;
            return;
        }
    }

    private ActivityPreviewMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // The container is the root view, so its tag is cleared before setRootTag.
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
