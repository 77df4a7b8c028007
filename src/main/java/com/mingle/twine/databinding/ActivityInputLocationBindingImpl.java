/*
 * Binds the input-location screen's views. The public constructor maps six slots with mapBindings,
 * and the private constructor casts them. Slot 0 is the root, slot 1 an inner LinearLayout and
 * slot 2 an optional ad banner view. Slots 3 to 5 come from the id map. The dirtyFlags field is
 * guarded by the instance lock: invalidateAll sets it and executeBindings clears it. The
 * constructor calls invalidateAll last, so one rebind is pending right after construction.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityInputLocationBindingImpl extends ActivityInputLocationBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: it starts at -1, is set to 1 by invalidateAll and reset
     * to 0 by executeBindings.
     */
    private long dirtyFlags = -1L;
    /**
     * Binding for the ad banner view in slot 2; it stays null when that slot is empty.
     */
    private final ViewAdBannerBinding adBanner;
    private final LinearLayout containerLayout;

    // View ids mapped to their index in the bindings array
    static {
        // Only slots 3 to 5 are keyed by id; slots 0 to 2 are read by position in the private
        // constructor.
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.toolbar_logo, 4);
        viewsWithIds.put(R.id.layoutContent, 5);
    }

    public ActivityInputLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 slots are the root, the container, the ad banner and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the field count is 0), so a field change never
        // requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityInputLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must stay in step with the slot numbers: layoutContent is slot 5, rootLayout
        // slot 0, toolbar slot 3 and toolbarLogo slot 4.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5],
                (CoordinatorLayout) bindings[0], (Toolbar) bindings[3],
                (ImageView) bindings[4]);
        // The tag is cleared on the root before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);
        ViewAdBannerBinding localBinding1 = null;
        Object adBannerSource = bindings[2];
        // The nested banner binding is created only when slot 2 holds a view; otherwise adBanner
        // is null.
        if (adBannerSource != null) {
            localBinding1 = ViewAdBannerBinding.bind((View) adBannerSource);
        }
        adBanner = localBinding1;
        setRootTag(root);
        // Leaves the binding marked dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }
}
