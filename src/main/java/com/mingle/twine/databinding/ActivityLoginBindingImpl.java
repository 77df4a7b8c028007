/*
 * Binds the login layout, whose only mapped view is the root FrameLayout. mapBindings gets a
 * one-slot array and no id map, and the private constructor casts slot 0 into the container field.
 * The dirtyFlags field, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings. Construction ends with invalidateAll, so one rebind is pending.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no child views are mapped by id; only the root, in slot 0, is bound.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Nonzero means a rebind is pending; it starts at -1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the container is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // The root container's tag is cleared before setRootTag stores this binding on the root
        // view.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
