/*
 * Binds the app bar layout's views and a nested content binding, and tracks pending work in a bit
 * mask guarded by the object's own lock. The public constructor maps the view tree into seven
 * slots, and the private one casts each slot into the superclass fields, links the nested binding,
 * tags the root and marks everything dirty. Bit 0 is raised by a change the nested binding
 * reports, and bit 1 by invalidateAll. executeBindings clears both, then runs the nested binding's
 * pending work.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mingle.VenezuelaCupid.R;

public class AppBarMainBindingImpl extends AppBarMainBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Seven slots: 0 is the root coordinator layout, 1 the included content binding, and 2 to
        // 6 the views with ids listed below.
        includes = new IncludedLayouts(7);
        // The include sits inside the view in slot 0, and its binding is placed in slot 1.
        includes.setIncludes(0, 
            new String[] {"view_content_main"}, 
            new int[] {1}, 
            new int[] {com.mingle.VenezuelaCupid.R.layout.view_content_main});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tvMyFansTitle, 3);
        viewsWithIds.put(R.id.imgLogo, 4);
        viewsWithIds.put(R.id.layoutCoins, 5);
        viewsWithIds.put(R.id.tvCoinNumber, 6);
    }

    public AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot, local id 0, that onFieldChange
        // handles. Each cast must match the slot numbers set in the static block; for example,
        // slot 4 holds the imgLogo view as an ImageView.
        super(bindingComponent, root, 1
            , (ViewContentMainBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.viewContentBinding);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bit 0 in favour of bit 1. It also replaces
                // the all-ones start value of the field, which is set just before this constructor
                // body runs.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so hasPendingBindings stays true until both have
        // executed.
        viewContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentMain((ViewContentMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentMain(ViewContentMainBinding ContentMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a bit 1 that invalidateAll may already have set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested binding runs, so a change reported during that
            // run sets a fresh bit for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewContentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ContentMain
        flag 1 (0x2L): null
    flag mapping end*/
}
