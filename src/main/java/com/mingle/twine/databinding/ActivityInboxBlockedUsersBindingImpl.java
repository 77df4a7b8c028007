/*
 * Binds a five-slot layout. Slot 0 is a CoordinatorLayout root. Slot 1 is a LinearLayout that
 * includes view_app_bar_layout as a child binding in slot 2. Slot 3 holds the banner view and slot
 * 4 the content frame. The child binding is the single observed local field. invalidateAll and
 * hasPendingBindings reach it, a change it reports on field 0 sets dirty bit 0, and
 * executeBindings clears the flags and then runs the child's pending bindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityInboxBlockedUsersBindingImpl extends ActivityInboxBlockedUsersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside slot 1 and its binding takes slot 2; the count of 5 covers slots
        // 0 to 4.
        sIncludes.setIncludes(1, new String[] {"view_app_bar_layout"}, new int[] {2}, new int[] {R.layout.view_app_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 3);
        // The content frame is found under id layoutContent, though the field is named
        // contentFrame; the two are linked by slot 4, not by name.
        sViewsWithIds.put(R.id.layoutContent, 4);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityInboxBlockedUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInboxBlockedUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot for appBarLayout.
        super(bindingComponent, root, 1
            , (com.appodeal.ads.BannerView) bindings[3]
            , (com.mingle.twine.databinding.ViewAppBarLayoutBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links appBarLayout to this binding, so a rebind the child requests goes through this
        // binding.
        setContainedBinding(this.appBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation; bit 0 is left for a change reported by
                // appBarLayout.
                mDirtyFlags = 0x2L;
        }
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts here, since the child only runs from this binding's
        // executeBindings.
        if (appBarLayout.hasPendingBindings()) {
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
                return onChangeAppBarLayout((com.mingle.twine.databinding.ViewAppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarLayout(com.mingle.twine.databinding.ViewAppBarLayoutBinding AppBarLayout, int fieldId) {
        // Field id 0 sets bit 0 and returns true; any other id changes nothing.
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
        executeBindingsOn(appBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarLayout
    flag mapping end*/
}
