/*
 * Binds the tutorial screen layout to the five typed views of its parent. The public constructor
 * maps the view tree into a seven-slot array, and the private constructor casts each slot, clears
 * binding tags and marks itself as the root's binding. The layout declares no variables, so
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;

public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 come from view ids; slots 0 to 2 are taken from the layout's binding tags.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.layoutContent, 6);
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

    public ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots cover indices 0 through 6; a smaller count would break the casts of slots 5
        // and 6.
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
            // One set bit keeps hasPendingBindings true until the requested rebind clears the
            // flags.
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

    private ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (FrameLayout) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[4]
                , (TextView) bindings[5]
        );
        // Slot 0 is the root coordinator; its lookup tag is cleared once it has been mapped.
        coordinatorLayout.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);

        // The banner view in slot 2 is optional, so a null slot yields a null banner binding.
        adBannerBinding = bindings[2] != null ?
                ViewAdBannerBinding.bind((View) bindings[2]) : null;

        // Storing this binding on the root lets the library find it again from the view;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

}
