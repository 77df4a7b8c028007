/*
 * Fills FragmentInboxBlockedUsersBinding from the inflated blocked-users layout and tracks rebinds
 * with no data to apply. mapBindings uses sViewsWithIds to put the refresh layout, recycler, empty
 * view and progress bar in slots 1 to 4, and the root FrameLayout in slot 0. The private
 * constructor hands slots 3, 4, 2 and 1 to the base class in its parameter order and keeps slot 0.
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear mDirtyFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentInboxBlockedUsersBindingImpl extends FragmentInboxBlockedUsersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_blocked_users, 2);
        sViewsWithIds.put(R.id.ll_empty_view, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }

    private final FrameLayout rootLayout;

    /**
     * All bits set at first, so a pass counts as pending even before invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentInboxBlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids; a new id needs this count raised to fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentInboxBlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example,
        // emptyViewLayout comes first but lives in slot 3.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets 0 local fields, so nothing is observed and no change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag: with no variables or observed fields, there is nothing to
            // write to the views.
            mDirtyFlags = 0;
        }
    }
}
