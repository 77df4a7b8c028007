/*
 * Concrete binding for the photo review layout, whose root is a ConstraintLayout. The public
 * constructor has mapBindings fill a six-slot array from the view tree. The private constructor
 * then casts slots 1 to 5 into the parent's fields and keeps slot 0 as the root. With no variables
 * or observed fields, the dirty flag only records whether a bind pass is pending, and
 * executeBindings simply clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentPhotoReviewBindingImpl extends FragmentPhotoReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Each id's slot is read back by position in the private constructor, for example
        // checkAutoDelete is slot 5 and becomes the second view argument.
        viewIdToIndex.put(R.id.imageView, 1);
        viewIdToIndex.put(R.id.ivClose, 2);
        viewIdToIndex.put(R.id.ivSend, 3);
        viewIdToIndex.put(R.id.audioAutoDeleteGroup, 4);
        viewIdToIndex.put(R.id.checkAutoDelete, 5);
    }

    /**
     * All bits set at start, so a pending bind is reported before the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentPhotoReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private FragmentPhotoReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (LinearLayout) objects[4]
                , (ImageView) objects[5]
                , (ImageView) objects[1]
                , (ImageView) objects[2]
                , (ImageView) objects[3]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        // Drops the layout tag that let mapBindings find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which later runs executeBindings.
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
