/*
 * Maps the profile media layout into typed views. Thirteen ids go to slots 1 to 13, mapBindings
 * fills a 14-slot array from root, and the private constructor passes those slots to the parent
 * and keeps slot 0 as the root. Unlike the edit screens, the root here is a ConstraintLayout.
 * Nothing is bound, so the rebind methods only cycle a dirty flag from -1 to 1 on invalidateAll
 * and to 0 in executeBindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.SquareImageView;
import com.mingle.twine.views.customviews.photoview.PhotoView;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public class FragmentProfileMediaBindingImpl extends FragmentProfileMediaBinding  {

    /**
     * Null: there are no included layouts to expand.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Includes both guideline ids, at 11 and 12, so they are found and stored like the other
     * views. Values must stay under 14.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.imgVideoThumb, 1);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.imgPhoto, 2);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.exoPlayerView, 3);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.playIcon, 4);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.layoutNotApproved, 5);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.imgNotApproved, 6);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.tvStatus, 7);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.tvDescription, 8);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.layoutBottom, 9);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.btnMakePrimary, 10);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.vertical_guideline_1, 11);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.vertical_guideline_2, 12);
        FragmentProfileMediaBindingImpl.viewIdIndices.put(R.id.btnDelete, 13);
    }

    /**
     * Starts as -1, so the binding is pending until the first executeBindings. Every later access
     * is under this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentProfileMediaBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 14 slots: the 13 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, FragmentProfileMediaBindingImpl.includedLayouts,
                FragmentProfileMediaBindingImpl.viewIdIndices));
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
            // One bit suffices because nothing else is tracked. requestRebind runs after the lock
            // is dropped.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because 0 observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object variable) {
        // The value is discarded, and true comes back for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private FragmentProfileMediaBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are reordered to the parent's parameter list. Slots 13 and 10 give btnDelete and
        // btnMakePrimary, slot 3 the player view, and slots 6, 2 and 1 the three image views.
        // Slots 9, 5, 4, 8 and 7 follow, then the guidelines at 11 and 12.
        super(bindingComponent, root, 0, (Button) bindings[13], (Button) bindings[10],
                (CustomExoPlayerView) bindings[3], (ImageView) bindings[6], (PhotoView) bindings[2],
                (ImageView) bindings[1], (ConstraintLayout) bindings[9],
                (RelativeLayout) bindings[5], (SquareImageView) bindings[4],
                (TextView) bindings[8], (TextView) bindings[7],
                (Guideline) bindings[11], (Guideline) bindings[12]
        );
        // The cast assumes the layout's top element is a ConstraintLayout; a different root type
        // throws ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs after all fields are set, so the first pass scheduled here sees a complete binding.
        this.invalidateAll();
    }

}
