/*
 * Binds a notification row layout whose root is a FrameLayout holding a circular profile image,
 * two text views and a right-side icon. The public constructor lets mapBindings walk the root view
 * and fill a five-slot array, then the private constructor casts each slot into the parent's
 * fields. The binding has no variables, so the dirty flag only records whether a bind pass is
 * still pending, and executeBindings just clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // Maps view ids to slots in the mapBindings array; slot 0 is taken by the tagged root
        // FrameLayout, so the ids start at 1.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.imgProfile, 1);
        viewIdToIndex.put(R.id.tvContent, 2);
        viewIdToIndex.put(R.id.tv_description, 3);
        viewIdToIndex.put(R.id.imgRightIco, 4);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length, one slot for each index 0 to 4 used below, so a new id mapped
        // to slot 5 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are read by position, for example slot 4, the right-side icon, is passed second
        // and slot 0, the root, third.
        super(bindingComponent, root, 0
                , (CircleImageView) objects[1]
                , (ImageView) objects[4]
                , (FrameLayout) objects[0]
                , (TextView) objects[2]
                , (EmojiAppCompatTextView) objects[3]
        );
        // Clears the layout tag that mapBindings used to find the root, leaving the view's tag
        // free.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which later runs executeBindings and clears
        // the flag again.
        invalidateAll();
    }

    // True while any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks everything dirty before requesting a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables to set; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    // Field changes are never handled here.
    @Override
    protected boolean onFieldChange(int superClassesId, Object localFieldsId, int state) {
        return false;
    }

    // Only clears the dirty flags; there are no expressions to bind.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }
}
