/*
 * Binds the invite-friend screen's views. The public constructor fills a nine-slot array with
 * mapBindings, and the private constructor casts the slots into the superclass fields. Slot 0 is
 * the root LinearLayout and slot 1 an optional ad banner view; slots 2 to 8 come from the id map.
 * The instance lock guards dirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. Construction ends with invalidateAll, so a rebind is pending from the
 * start.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.TextViewWithImages;

public class ActivityInviteFriendBindingImpl extends ActivityInviteFriendBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it starts at -1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    /**
     * Binding for the banner view in slot 1; it is null when that slot holds nothing.
     */
    private final ViewAdBannerBinding adBanner;

    // View ids mapped to their index in the bindings array
    static {
        // Slots 0 and 1 are not keyed here: slot 0 is the root and slot 1 the banner, both read by
        // position.
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.ivTitle, 3);
        viewsWithIds.put(com.mingle.VenezuelaCupid.R.id.image, 4);
        viewsWithIds.put(R.id.llDescription, 5);
        viewsWithIds.put(R.id.tvDescription, 6);
        viewsWithIds.put(R.id.tvMessage, 7);
        viewsWithIds.put(R.id.tvCopyLink, 8);
    }

    public ActivityInviteFriendBindingImpl(DataBindingComponent bindingComponent,
                                           View root) {
        // Nine slots: the root, the banner and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, is reported as pending work.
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
        // The flag is set under the lock first, so the executeBindings that requestRebind
        // schedules sees a pending state.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields this always returns false, so no field change schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityInviteFriendBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: image is slot 4,
        // backButton slot 2, titleView slot 3, rootLayout slot 0, descriptionLayout slot 5,
        // copyLinkButton slot 8, descriptionText slot 6 and messageText slot 7.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[5],
                (Button) bindings[8], (TextViewWithImages) bindings[6],
                (TextView) bindings[7]);
        rootLayout.setTag(null);
        ViewAdBannerBinding localBinding1 = null;
        Object adBannerSource = bindings[1];
        // A binding for the banner is made only when slot 1 is non-null; otherwise adBanner stays
        // null.
        if (adBannerSource != null) {
            localBinding1 = ViewAdBannerBinding.bind((View) adBannerSource);
        }
        adBanner = localBinding1;
        setRootTag(root);
        // Marks the binding dirty right after setup so the first pending pass runs
        // executeBindings.
        invalidateAll();
    }
}
