/*
 * Binds the terms-and-conditions screen layout to typed view fields. The public constructor asks
 * the data-binding library to map the view tree into an array, and the private constructor passes
 * the typed slots to the parent and registers this binding on the root. No variables or observed
 * fields exist, so the dirty flags only show whether the first executeBindings pass is still
 * pending.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityTermConditionsBindingImpl extends ActivityTermConditionsBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are found by view id; slots 0 to 2 are not listed here and are filled from
        // the layout's binding tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tw_feedback_title, 4);
        sViewsWithIds.put(R.id.layoutWebContent, 5);
        sViewsWithIds.put(R.id.tv_term_condition_dialog_version, 6);
    }

    /**
     * Holds content layout.
     */
    private final LinearLayout mboundView1;

    /**
     * Long value holding flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * Ads-banner binding.
     */
    private final ViewAdBannerBinding adBannerBinding;

    public ActivityTermConditionsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 7 sizes the array to hold slots 0 through 6, the highest index read by the
        // private constructor.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                7,
                sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves one bit set so hasPendingBindings stays true until the scheduled rebind runs
            // executeBindings and clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ActivityTermConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // Clearing the tags used for lookup frees each mapped view's tag for other use.
        rootLayout.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);

        // Slot 2 can be missing from the view tree, in which case the banner binding stays null.
        adBannerBinding = bindings[2] != null ?
                ViewAdBannerBinding.bind((View) bindings[2]) : null;

        setRootTag(root);
        invalidateAll();
    }

}
