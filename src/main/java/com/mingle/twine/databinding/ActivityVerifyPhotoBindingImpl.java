/*
 * Binds the photo-verification layout, which includes a separate explanation layout with its own
 * binding. The private constructor registers that child binding as contained, so its changes
 * arrive through onFieldChange with local field 0. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the child, keeping both bindings refreshed together in one
 * pass.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityVerifyPhotoBindingImpl extends ActivityVerifyPhotoBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(6);

    static {
        // Declares that the root (slot 0) includes the explanation layout, whose binding is placed
        // in slot 1 of the mapped array.
        sIncludes.setIncludes(
                0,
                new String[]{"layout_verify_photo_explanation"},
                new int[]{1},
                new int[]{R.layout.layout_verify_photo_explanation});
    }

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 are found by view id; slot 1 holds the included binding and slot 0 the
        // root.
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
    }

    /**
     * Long value holding flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerifyPhotoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots cover indices 0 through 5, the same size passed to IncludedLayouts.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                6,
                sIncludes,
                sViewsWithIds));
    }

    private boolean onExplanationChanged(
            LayoutVerifyPhotoExplanationBinding explanation,
            int fieldId) {
        // Only fieldId 0 marks bit 0x1 dirty and reports the change as handled; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, so a clean outer binding still reports true while
        // the explanation binding is dirty.
        if (explanationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 records a full invalidation, separate from bit 0x1 set by child changes.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes both layouts rebind on the same request.
        explanationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contained explanation binding; no other local field exists.
        switch (localFieldId) {
            case 0:
                return onExplanationChanged((LayoutVerifyPhotoExplanationBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }

        // Runs the child's pending bindings in the same pass instead of waiting for its own
        // scheduled rebind.
        ViewDataBinding.executeBindingsOn(explanationBinding);
    }

    private ActivityVerifyPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for watching the contained explanation binding.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (com.mingle.twine.databinding.LayoutVerifyPhotoExplanationBinding) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[4]
        );

        // Registers the child as contained so its change notifications reach onFieldChange of this
        // binding.
        setContainedBinding(explanationBinding);
        coordinatorLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
