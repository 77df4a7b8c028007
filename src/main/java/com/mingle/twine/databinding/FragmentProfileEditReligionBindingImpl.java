/*
 * Maps the religion edit layout into typed views. Eight ids go to slots 1 to 8, mapBindings builds
 * a 9-slot array from root, and the private constructor passes the slots to the parent and holds
 * slot 0 as the root frame. The rebind methods bind nothing and only cycle a dirty flag: -1 at
 * start, 1 on invalidateAll, and back to 0 in executeBindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class FragmentProfileEditReligionBindingImpl extends FragmentProfileEditReligionBinding  {

    /**
     * Null because no included layouts need expanding.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Id-to-slot table. Values must stay unique and below the 9 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.tv_cancel, 1);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.tv_done, 2);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.tv_religion, 3);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.tv_religion_description, 4);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.ll_search, 5);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.et_search, 6);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.ib_clear_search, 7);
        FragmentProfileEditReligionBindingImpl.viewIdIndices.put(R.id.rv_religions, 8);
    }

    /**
     * Starts as -1, so the binding counts as pending until the first executeBindings. Every later
     * access is under this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentProfileEditReligionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 9 slots: the 8 listed ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, FragmentProfileEditReligionBindingImpl.includedLayouts, FragmentProfileEditReligionBindingImpl.viewIdIndices));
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
            // One bit is enough since nothing else is tracked. requestRebind runs after the lock
            // is dropped.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object variable) {
        // The value is ignored, and true is returned for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private FragmentProfileEditReligionBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 6, 7, 5 and 8 fill etSearch, ibClearSearch, llSearch and rvReligions, followed by
        // slots 1 to 4 in order for the four text views.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[6], (AppCompatImageButton) bindings[7],
                (LinearLayout) bindings[5], (RecyclerView) bindings[8], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Called last, so the first scheduled pass sees all fields assigned.
        this.invalidateAll();
    }


}
