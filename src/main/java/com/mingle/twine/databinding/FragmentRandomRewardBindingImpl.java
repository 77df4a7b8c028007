/*
 * Maps the random reward layout, rooted at a FrameLayout, onto the base class fields. A static
 * table gives four ids slots 1 to 4, mapBindings collects a five-slot array from the inflated
 * tree, and the private constructor passes the slots on. Binding state is a single dirty flag with
 * no variables behind it, set by invalidateAll, read by hasPendingBindings and zeroed by
 * executeBindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentRandomRewardBindingImpl extends FragmentRandomRewardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Slot 0 belongs to the root FrameLayout, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_user_avatar, 2);
        sViewsWithIds.put(R.id.imgTriangle, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentRandomRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: one root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentRandomRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the base constructor's order: imgTriangle is registered at slot 3 and
        // is passed first, then ivBackground from slot 1, ivUserAvatar from slot 2, and tvMessage
        // from slot 4 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is kept privately as mboundView0 because the base class has no field for it;
        // its tag is cleared, and then setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x1 and requests the first bind.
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
            // Both 0x1 and the untouched all-ones value count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The arguments are ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
