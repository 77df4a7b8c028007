/*
 * Holds the views of the fragment_me layout and keeps the binding lifecycle going, though the
 * layout binds no expressions. The public constructor asks mapBindings to walk the inflated tree
 * into a 45-slot array, using sViewsWithIds to place each id-bearing view. The private constructor
 * then hands each slot, cast to its widget type, to the FragmentMeBinding superclass.
 * invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags word under the
 * object's lock. Because nothing is bound, executeBindings only clears that word, so after the
 * first pass hasPendingBindings reports false until invalidateAll runs again.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create for this class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so that mapBindings can store the view
     * it finds with that id at that slot. For example, R.id.cpb_progress goes to slot 5 and
     * R.id.tv_version_code to slot 44. Slot 0 is not listed because it holds the root view, which
     * is located without an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_me_root, 1);
        sViewsWithIds.put(R.id.layout_profile, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.fab_edit_profile, 4);
        sViewsWithIds.put(R.id.cpb_progress, 5);
        sViewsWithIds.put(R.id.tv_complete_percent, 6);
        sViewsWithIds.put(R.id.iv_verified, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_user_age, 9);
        sViewsWithIds.put(R.id.tv_user_location, 10);
        sViewsWithIds.put(R.id.item_verify_photo, 11);
        sViewsWithIds.put(R.id.tv_ask_verify_title, 12);
        sViewsWithIds.put(R.id.first_menu_group, 13);
        sViewsWithIds.put(R.id.item_get_coins, 14);
        sViewsWithIds.put(R.id.iv_get_coins, 15);
        sViewsWithIds.put(R.id.tv_get_coins_badge, 16);
        sViewsWithIds.put(R.id.iv_get_coins_arrow, 17);
        sViewsWithIds.put(R.id.line_power_account, 18);
        sViewsWithIds.put(R.id.item_power_account, 19);
        sViewsWithIds.put(R.id.iv_power_account, 20);
        sViewsWithIds.put(R.id.tv_power_account, 21);
        sViewsWithIds.put(R.id.layout_power_account_time, 22);
        sViewsWithIds.put(R.id.tv_power_account_expired, 23);
        sViewsWithIds.put(R.id.tv_sale_event_count_down, 24);
        sViewsWithIds.put(R.id.tv_power_account_description, 25);
        sViewsWithIds.put(R.id.iv_power_account_arrow, 26);
        sViewsWithIds.put(R.id.item_people_i_liked, 27);
        sViewsWithIds.put(R.id.iv_people_i_liked, 28);
        sViewsWithIds.put(R.id.tv_people_i_liked, 29);
        sViewsWithIds.put(R.id.iv_people_i_liked_arrow, 30);
        sViewsWithIds.put(R.id.item_limit_message, 31);
        sViewsWithIds.put(R.id.tv_limit_message, 32);
        sViewsWithIds.put(R.id.sw_limit_message, 33);
        sViewsWithIds.put(R.id.tv_limit_message_desc, 34);
        sViewsWithIds.put(R.id.item_public_profile, 35);
        sViewsWithIds.put(R.id.tv_public_profile, 36);
        sViewsWithIds.put(R.id.sw_public_profile, 37);
        sViewsWithIds.put(R.id.tv_public_profile_description, 38);
        sViewsWithIds.put(R.id.item_account_settings, 39);
        sViewsWithIds.put(R.id.iv_account_settings, 40);
        sViewsWithIds.put(R.id.iv_account_settings_arrow, 41);
        sViewsWithIds.put(R.id.tv_app_url, 42);
        sViewsWithIds.put(R.id.tv_version_name, 43);
        sViewsWithIds.put(R.id.tv_version_code, 44);
    }

    /**
     * The 45 passed to mapBindings is the array size, one more than the highest slot, 44. Slot 0
     * holds the root and slots 1 to 44 hold the id-mapped views. If a view with a listed id is
     * absent from the inflated tree, its slot stays null.
     */
    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields, because the layout observes nothing. Each argument picks a slot by its
     * index, and its cast must match the real widget in the layout, or construction fails with a
     * ClassCastException. For example, bindings[5] is the cpb_progress view cast to
     * CircularProgressBar, and bindings[0] is the root LockableScrollView.
     */
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mingle.twine.views.customviews.CircularProgressBar) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mingle.twine.views.customviews.LockableScrollView) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            );
        // Only the root needs this call, because it is the single slot found through its layout
        // tag instead of an id. Clearing the tag removes that marker once the view has been
        // captured.
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) can later
        // return it.
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs, replacing the all-ones starting
        // value of mDirtyFlags with the single 0x1 flag.
        invalidateAll();
    }

    /**
     * Sets flag 0, the only flag this layout has, then asks the library to schedule a rebind that
     * ends in executeBindings. The lock is needed because other threads may read or clear the same
     * flag word.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment invalidateAll sets the flag until executeBindings resets it to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no field change can ever mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no view updates to make here. Resetting mDirtyFlags is what lets
     * hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
