/*
 * Binds the account-verification layout to its parent's ten view fields. The public constructor
 * maps the view tree into an eleven-slot array, and the private constructor casts each slot to the
 * parent's parameter order, clears binding tags and registers on the root. No variables or
 * observed fields exist, so executeBindings only clears the pending flags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityVerifyAccountBindingImpl extends ActivityVerifyAccountBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 10 are located by view id; slots 0 to 2 are filled from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.layoutBottom, 6);
        sViewsWithIds.put(R.id.tv_choose_method, 7);
        sViewsWithIds.put(R.id.btn_verify_google, 8);
        sViewsWithIds.put(R.id.ivCheckGoogle, 9);
        sViewsWithIds.put(R.id.ivIconGoogle, 10);
    }


    /**
     * Long value holding flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * Ads-banner binding.
     */
    private final ViewAdBannerBinding adBannerBinding;

    public ActivityVerifyAccountBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots hold indices 0 through 10, matching the highest slot, 10, used for the
        // Google icon.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                11,
                sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps one flag bit set so hasPendingBindings reports true until the scheduled pass
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    }

    private ActivityVerifyAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's parameters: slot 8 is the Google button, slot 0 the root
        // and slot 1 the content layout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );

        // Slots 0 and 1 were found by tag, so those tags are cleared here after mapping.
        rootLayout.setTag(null);

        contentLayout.setTag(null);

        // Slot 2 is optional in the view tree; when it is null no banner binding is created.
        this.adBannerBinding = bindings[2] != null ?
                ViewAdBannerBinding.bind((View) bindings[2]) : null;

        // Tags the root with this binding, then invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

}
