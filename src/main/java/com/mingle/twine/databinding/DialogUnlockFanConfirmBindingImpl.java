/*
 * Concrete binding for the fan unlock dialog. It maps six view ids to array slots, lets
 * mapBindings fill them in one walk and passes the views on by position. A single dirty flag is
 * the only binding state, because the layout binds nothing. The flag is set at construction and by
 * invalidateAll, and executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogUnlockFanConfirmBindingImpl extends DialogUnlockFanConfirmBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // The six ids fill slots 1 to 6 and the root takes 0, which is why the count below is 7.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.btn_watch_ads, 5);
        sViewsWithIds.put(R.id.btn_get_power_account, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogUnlockFanConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogUnlockFanConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // getPowerAccountButton gets slot 6 (btn_get_power_account) and watchAdsButton gets slot 5
        // (btn_watch_ads). Both are Buttons, so swapped indexes would still cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a binding pass after the fields are set and replaces the initializer's all-ones
        // flag with 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields exist, so a change never requests a rebind.
        return false;
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
