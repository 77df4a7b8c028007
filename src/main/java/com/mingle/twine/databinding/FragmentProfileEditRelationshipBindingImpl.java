/*
 * Binds the relationship edit layout. Eleven view ids are mapped to slots 1 to 11, mapBindings
 * fills a 12-slot array from the inflated root, and the private constructor passes those views to
 * the parent and keeps slot 0 as the root frame. Nothing is data-bound, so the rebind methods only
 * move a dirty flag: -1 at start, 1 on invalidateAll, and 0 once executeBindings runs.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class FragmentProfileEditRelationshipBindingImpl extends FragmentProfileEditRelationshipBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Slot numbers here must be unique and stay below the 12 given to mapBindings; slot 0 belongs
     * to the root.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_cancel, 1);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_done, 2);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_relationship, 3);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_relationship_description, 4);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.iv_looking_for, 5);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_looking_for, 6);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.rv_looking_for, 7);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.divider_looking_for, 8);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.iv_im_here_for, 9);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.tv_im_here_for, 10);
        FragmentProfileEditRelationshipBindingImpl.viewIdIndices.put(R.id.rv_im_here_for, 11);
    }

    /**
     * Every method that touches this flag does so under this object's lock. The starting -1 means
     * a pass is pending from construction.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentProfileEditRelationshipBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 12 slots: the 11 listed ids plus the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, FragmentProfileEditRelationshipBindingImpl.includedLayouts, FragmentProfileEditRelationshipBindingImpl.viewIdIndices));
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
            // The lock is released before requestRebind schedules the pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the parent was told to track 0 observable fields.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object variable) {
        // Accepts and discards any variable, answering true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without writing to any view.
            this.dirtyFlags = 0;
        }
    }

    private FragmentProfileEditRelationshipBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slots are reordered to match the parent's parameters. For example, slot 8
        // (divider_looking_for) comes first, and slots 9 and 5 fill ivImHereFor and ivLookingFor.
        super(bindingComponent, root, 0, (View) bindings[8], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[5], (RecyclerView) bindings[11],
                (RecyclerView) bindings[7], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root before invalidateAll schedules the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }


}
