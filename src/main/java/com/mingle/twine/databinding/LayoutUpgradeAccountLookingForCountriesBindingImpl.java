/*
 * Concrete binding for the upgrade account looking for countries layout. Its public constructor
 * maps the root and six id-bearing views into a seven-slot array through mapBindings. The private
 * constructor casts each slot for the parent and keeps the root ConstraintLayout itself. A
 * dirty-flag long, locked on this, links the members: invalidateAll sets it and requests a rebind,
 * executeBindings only clears it since nothing is bound, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class LayoutUpgradeAccountLookingForCountriesBindingImpl extends LayoutUpgradeAccountLookingForCountriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        // The id named image feeds the ivImage field through slot 2, so the field name does not
        // follow the id.
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.btn_no, 5);
        sViewsWithIds.put(R.id.btn_yes, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutUpgradeAccountLookingForCountriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped ids at 1 to 6; a missing id in the layout
        // would leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private LayoutUpgradeAccountLookingForCountriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false for every change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is held only here because no public field exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow setRootTag, so the binding is attached to its root before the first rebind
        // is requested.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are reported as set; no variable fields exist here to receive them.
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
    /**
     * Begins with all bits set, so the binding counts as pending until executeBindings first runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
