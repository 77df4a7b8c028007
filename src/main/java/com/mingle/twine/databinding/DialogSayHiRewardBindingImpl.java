/*
 * Concrete binding for the say-hi reward dialog that finds its four views by id in a single tree
 * walk and passes them to the parent. A single long tracks pending work. The constructor and
 * invalidateAll set it to 1, executeBindings clears it and hasPendingBindings tests it for
 * non-zero.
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

public class DialogSayHiRewardBindingImpl extends DialogSayHiRewardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // The ids map to slots 1 to 4, leaving 0 for the root. The last three entries name the
        // same R class by its full path.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_title, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_message, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btn_ok, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogSayHiRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-slot array, with the root at 0 and one slot for each id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSayHiRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so messageText takes slot 3 (tv_message)
        // and titleText takes slot 2 (tv_title).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initializer's all-ones value with 1 before any pass runs, then requests
        // the first pass.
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
        // Returns false because no observable object is registered, so the flag is left untouched.
        return false;
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
