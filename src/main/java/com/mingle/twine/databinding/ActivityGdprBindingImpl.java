/*
 * Binds a seven-slot layout whose FrameLayout at slot 1 includes view_gdpr as a child binding at
 * slot 2. The child is the single observed local field, field 0. invalidateAll and
 * hasPendingBindings pass on to it. A change it reports on field id 0 sets dirty bit 0.
 * executeBindings clears this binding's flags and then runs the child's pending bindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityGdprBindingImpl extends ActivityGdprBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Inside parent slot 1, the included view_gdpr layout is bound into slot 2, so the count
        // of 7 covers slots 0 to 6.
        sIncludes.setIncludes(1, new String[] {"view_gdpr"}, new int[] {2}, new int[] {R.layout.view_gdpr});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.progressLoading, 6);
    }
    // views
    private final android.widget.FrameLayout mboundView1;

    public ActivityGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot, used by the included viewGdpr
        // binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.mingle.twine.databinding.ViewGdprBinding) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links viewGdpr to this binding as its container, so a rebind the child requests goes
        // through this binding.
        setContainedBinding(this.viewGdpr);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation; bit 0 stays free for a change reported by
                // viewGdpr.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because it only runs through this binding's
        // executeBindings.
        viewGdpr.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since that work runs inside this
        // binding's executeBindings.
        if (viewGdpr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewGdpr((com.mingle.twine.databinding.ViewGdprBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewGdpr(com.mingle.twine.databinding.ViewGdprBinding ViewGdpr, int fieldId) {
        // Only field id 0 sets bit 0 and returns true; any other id changes nothing and returns
        // false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; the child's own flags decide what it updates.
        executeBindingsOn(viewGdpr);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewGdpr
    flag mapping end*/
}
