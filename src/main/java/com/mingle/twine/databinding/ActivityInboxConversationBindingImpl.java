/*
 * Binds the inbox conversation screen's views to typed references. The public constructor calls
 * mapBindings to fill a nine-slot array, using viewsWithIds to put each id-tagged view in a fixed
 * slot. The private constructor then casts those slots into the superclass fields and keeps the
 * root CoordinatorLayout itself. The dirtyFlags field is shared by hasPendingBindings,
 * invalidateAll and executeBindings under the instance lock. Construction ends with invalidateAll,
 * so a rebind stays pending until executeBindings clears the flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityInboxConversationBindingImpl extends ActivityInboxConversationBinding {

    /**
     * Null here tells mapBindings that this layout nests no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Nonzero means a rebind is pending: it starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 is kept for the root CoordinatorLayout, which needs no entry here; the ids fill
        // slots 1 to 8.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.layoutProfile, 2);
        viewsWithIds.put(R.id.avatarView, 3);
        viewsWithIds.put(R.id.imgVerified, 4);
        viewsWithIds.put(R.id.tv_app_bar_title, 5);
        viewsWithIds.put(R.id.layoutContent, 6);
        viewsWithIds.put(R.id.photo_fragment, 7);
        viewsWithIds.put(R.id.progressLoading, 8);
    }

    public ActivityInboxConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 9 is the array length: the root at slot 0 plus the eight id slots from the
        // static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the starting -1, so a binding that
            // has never run reports true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock before requestRebind, so the scheduled
            // executeBindings sees work to do.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass gets a field count of 0), so this
        // always returns false and never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and returns true without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll; there are no expressions to evaluate.
            dirtyFlags = 0;
        }
    }

    private ActivityInboxConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the static map; for example bindings[3] is the view with id
        // avatarView, passed as the first CircleImageView.
        super(bindingComponent, root, 0, (CircleImageView) bindings[3],
                (CircleImageView) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[2], (FrameLayout) bindings[7],
                (ProgressBar) bindings[8], (Toolbar) bindings[1], (TextView) bindings[5]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The tag is cleared on the root before setRootTag attaches this binding to the root view.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty as soon as it is built, so the first pending-binding pass runs
        // executeBindings.
        invalidateAll();
    }
}
