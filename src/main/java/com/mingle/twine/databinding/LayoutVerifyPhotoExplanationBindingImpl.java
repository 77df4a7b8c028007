/*
 * Concrete binding for the verify photo explanation layout. The public constructor maps the root
 * and six id-bearing views into a seven-slot array through mapBindings. The private constructor
 * casts every slot, including the root in slot 0, and passes each to the parent's public fields,
 * so no private root field is needed. A dirty-flag long, locked on this, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings; nothing else is bound.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class LayoutVerifyPhotoExplanationBindingImpl extends LayoutVerifyPhotoExplanationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        // Ids take 1 to 6 in layout order; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_warning, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.tv_code_of_conduct, 4);
        sViewsWithIds.put(R.id.tv_to_continue, 5);
        sViewsWithIds.put(R.id.tv_verify_by_photo, 6);
    }

    public LayoutVerifyPhotoExplanationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private LayoutVerifyPhotoExplanationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Here root is the inherited field from slot 0; in the next line root is the constructor
        // parameter, which shadows the field.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind so the first executeBindings runs after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable fields exist here, so any id and value are reported as set and nothing is
        // kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first, so hasPendingBindings returns true until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
