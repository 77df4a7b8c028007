/*
 * Connects the skeleton card layout to its binding. The public constructor maps the root into a
 * seven-slot array using the id table, passes the views in fixed slots to the superclass, and
 * clears the root card's tag. There are no variables or observed fields, so a binding pass only
 * clears the single dirty bit and touches no views.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MeetSkeletonViewBindingImpl extends MeetSkeletonViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0, the root CardView, has no entry here; slots 1 to 6 come from these ids, and
        // guideline1 fills the guideline field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgFeed, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvLocation, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvName, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.guideline1, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgSaidHi, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgLike, 6);
    }

    public MeetSkeletonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MeetSkeletonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.mingle.twine.views.customviews.SquareImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there is nothing to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything; this binding has no variable fields to
        // receive a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and afterwards hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
