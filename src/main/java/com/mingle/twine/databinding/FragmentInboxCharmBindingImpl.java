/*
 * Fills FragmentInboxCharmBinding from the inflated charm layout and tracks rebinds without
 * applying any data. mapBindings puts the root RelativeLayout in slot 0 and the refresh layout,
 * recycler, empty layout and explore button in slots 1 to 4. The private constructor passes slots
 * 4, 3, 2 and 1 in the base class's parameter order and keeps slot 0 as rootLayout. Afterwards
 * only mDirtyFlags changes: invalidateAll sets it and executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;

public class FragmentInboxCharmBindingImpl extends FragmentInboxCharmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_charms, 2);
        sViewsWithIds.put(R.id.ll_empty_messages, 3);
        sViewsWithIds.put(R.id.btnExplore, 4);
    }

    private final RelativeLayout rootLayout;

    /**
     * Begins with all bits set, so a pass counts as pending even before invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentInboxCharmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids; an extra id needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentInboxCharmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (SupportSwipeLayoutRecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root once mapBindings has read it; setRootTag then ties
        // the root view to this binding.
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
            mDirtyFlags = 0;
        }
    }
}
