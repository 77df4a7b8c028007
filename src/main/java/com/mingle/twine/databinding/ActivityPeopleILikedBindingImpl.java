/*
 * Fills the base class view fields from a nine-slot mapped array and binds no data. invalidateAll
 * sets one pending bit, and executeBindings only clears it. The constructor casts each slot,
 * clears the tags on the two root layouts, attaches the optional ad banner include and triggers
 * the first pass.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityPeopleILikedBindingImpl extends ActivityPeopleILikedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 are the two roots and the banner include, so the id-mapped views take 3 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means pending; the constructor's invalidateAll leaves 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    private final CoordinatorLayout coordinatorRoot;
    private final LinearLayout linearRoot;
    private final ViewAdBannerBinding adBanner;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layoutCoins, 4);
        sViewsWithIds.put(R.id.tvCoinNumber, 5);
        sViewsWithIds.put(R.id.twTitle, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
    }

    public ActivityPeopleILikedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: three tagged views and the six id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The argument is ignored and every id is reported as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass only resets the flag, since no views take values from data.
            dirtyFlags = 0;
            return;
        }
    }

    private ActivityPeopleILikedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the coin count and slot 6 the title; both are TextView, so swapping them would
        // compile but misroute the fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (LinearLayout) bindings[4],
                (FrameLayout) bindings[8], (Toolbar) bindings[3], (TextView) bindings[5], (TextView) bindings[6]);
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        linearRoot = (LinearLayout) bindings[1];
        linearRoot.setTag(null);
        Object adBannerView = bindings[2];
        // The banner field stays null when slot 2 holds no view.
        adBanner = adBannerView != null ? ViewAdBannerBinding.bind((View) adBannerView) : null;
        setRootTag(root);
        invalidateAll();
    }
}
