/*
 * Binds the web-view screen layout to its parent's six view fields. The public constructor maps
 * the view tree into a six-slot array, and the private constructor casts each slot, clears the
 * root's tag and registers on it. No variables or observed fields exist, so executeBindings only
 * clears the dirty flags set by invalidateAll.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 come from view ids; only slot 0, the root, is found by its binding tag.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgLogo, 3);
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
    }

    /**
     * Long value holding flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View view) {

        // Six slots cover indices 0 through 5, the highest being the close button.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                6,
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
            // A single set bit keeps hasPendingBindings true until the scheduled pass clears it.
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

    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (Button) bindings[5]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[2]
        );
        // The root was mapped through its tag, which is cleared now that lookup is done.
        coordinatorLayout.setTag(null);

        // Marks the root with this binding so it can be retrieved from the view, then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
