/*
 * Builds the tag edit binding. Eight ids map to slots 1 to 8, mapBindings fills a 9-slot array
 * from root, and the private constructor passes the views to the parent, then keeps slot 0 as the
 * root frame. Rebinding binds nothing: it only moves the dirty flag from -1 to 1 on invalidateAll
 * and to 0 in executeBindings.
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

public class FragmentProfileEditTagBindingImpl extends FragmentProfileEditTagBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Values must be unique and below 9; slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.tv_cancel, 1);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.tv_done, 2);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.tv_tags, 3);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.tv_tags_description, 4);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.ll_search, 5);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.et_search, 6);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.ib_clear_search, 7);
        FragmentProfileEditTagBindingImpl.viewIdIndices.put(R.id.rv_tags, 8);
    }

    /**
     * Non-zero means pending. The -1 at start keeps the binding pending until the first pass, and
     * later reads and writes happen under this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentProfileEditTagBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 9 slots: the 8 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, FragmentProfileEditTagBindingImpl.includedLayouts, FragmentProfileEditTagBindingImpl.viewIdIndices));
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the parent tracks 0 observable fields.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object variable) {
        // Drops the value and returns true for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes; no view is written.
            this.dirtyFlags = 0;
        }
    }

    private FragmentProfileEditTagBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The first eight casts fill the annotated fields. The last six reuse slots 1, 2, 5, 6, 7
        // and 8, so closeButton is the same object as tvCancel, saveButton as tvDone, searchIcon
        // as llSearch, searchEditText as etSearch, clearSearchButton as ibClearSearch, and
        // tagsRecyclerView as rvTags.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[6], (AppCompatImageButton) bindings[7],
                (LinearLayout) bindings[5], (RecyclerView) bindings[8], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the binding on root; invalidateAll then schedules the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }


}
