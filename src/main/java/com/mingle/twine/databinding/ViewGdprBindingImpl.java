/*
 * Binds a layout whose root is a ConstraintLayout holding a Button, an ImageView, a TextView and a
 * WebView found by id, with no data variables. The constructor maps the tree into 5 slots, passes
 * slots 3, 1, 4 and 2 to the superclass and keeps the root in mboundView0. It then tags the root
 * and requests a rebind that only clears the dirty flag.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ViewGdprBindingImpl extends ViewGdprBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids fill slots 1 to 4 and the root takes slot 0, so 5 slots are mapped.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.webContent, 2);
        sViewsWithIds.put(R.id.btnAccept, 3);
        sViewsWithIds.put(R.id.tvNotAccept, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewGdprBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[2]
            );
        // Keeps the root here, since ViewGdprBinding has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any id is accepted and dropped; true is returned every time.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
