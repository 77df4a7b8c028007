/*
 * Fills the base class view fields from an eight-slot mapped array and keeps a one-bit dirty flag,
 * but binds no data, so executeBindings only clears the flag. The constructor casts each slot,
 * clears view tags, attaches the optional ad banner include and calls invalidateAll. Because of
 * that call, hasPendingBindings reports true until the first bind pass.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 hold the two root layouts and the banner include, so the id-mapped views begin
     * at 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means pending; after construction 0x1 is the only bit set.
     */
    private long dirtyFlags = -1L;
    // views
    private final CoordinatorLayout coordinatorRoot;
    private final LinearLayout linearRoot;
    private final ViewAdBannerBinding adBanner;

    static {
        sViewsWithIds.put(R.id.layoutRoot, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.twTitle, 5);
        sViewsWithIds.put(R.id.imgMarkAsRead, 6);
        sViewsWithIds.put(R.id.layoutContent, 7);
    }

    public ActivityNotificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        // No observable fields are registered, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are held: the argument is ignored and every id is reported as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass and makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = 0;
            return;
        }
    }

    private ActivityNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; slots 6, 7, 3, 4 and 5 map to the base
        // fields in order.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (FrameLayout) bindings[7],
                (LinearLayout) bindings[3], (Toolbar) bindings[4], (TextView) bindings[5]);
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        linearRoot = (LinearLayout) bindings[1];
        linearRoot.setTag(null);
        Object adBannerView = bindings[2];
        // The banner field is null when slot 2 holds no view.
        adBanner = adBannerView != null ? ViewAdBannerBinding.bind((View) adBannerView) : null;
        setRootTag(root);
        invalidateAll();
    }
}
