/*
 * Binds the push notification settings layout, whose root is a NestedScrollView. Eight views with
 * ids get slots 1 to 8, mapBindings fills a nine-slot array from the inflated tree, and the
 * private constructor forwards those slots to the base class. There are no variables or observable
 * fields, so the single dirty flag only tracks whether the bind pass is still due: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentPushNotificationConfigBindingImpl extends FragmentPushNotificationConfigBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Slots alternate icon and switch, from img_hi 1 and switchSayHi 2 up to img_view 7 and
     * switchPromotion 8; slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_hi, 1);
        sViewsWithIds.put(R.id.switchSayHi, 2);
        sViewsWithIds.put(R.id.img_like, 3);
        sViewsWithIds.put(R.id.switchLike, 4);
        sViewsWithIds.put(R.id.img_messages, 5);
        sViewsWithIds.put(R.id.switchMessage, 6);
        sViewsWithIds.put(R.id.img_view, 7);
        sViewsWithIds.put(R.id.switchPromotion, 8);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPushNotificationConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 covers the root and the eight table entries; another view with an id would
        // need both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentPushNotificationConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: switchSayHi is last there, so it takes
        // bindings[2], while switchLike, switchMessage and switchPromotion take slots 4, 6 and 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links this binding to root
        // for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones start value of mDirtyFlags with 0x1 and asks for the first bind
        // pass.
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
            // Nonzero means invalidateAll has run and executeBindings has not yet cleared the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value without storing them, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole pass; there are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
