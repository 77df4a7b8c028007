/*
 * Connects the views of the profile-edit basics screen to the fields of its parent binding class;
 * no data expressions are evaluated. The public constructor calls ViewDataBinding.mapBindings,
 * which walks the inflated tree into a 53-slot array, using the static id-to-slot table to place
 * each view. The private constructor then passes those slots to the superclass in its fixed
 * parameter order. The only mutable state is the dirty-flag long, which is read and written under
 * the instance lock: invalidateAll sets it and schedules a rebind, and executeBindings just clears
 * it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentProfileEditBasicsBindingImpl extends FragmentProfileEditBasicsBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind separately, so only the views
     * listed below are collected into the array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is left for the root
     * frame, so the listed ids fill slots 1 to 52.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the private constructor reads for that view;
        // if one side changes alone, a view lands in the wrong field or its cast throws
        // ClassCastException.
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_cancel, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_done, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_basics, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_basics_description, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.scroll_view, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_height, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_height, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_height_value, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.sb_height, 9);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_height, 10);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_body_type, 11);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_body_type, 12);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_body_type, 13);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_body_type, 14);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_ethnicity, 15);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_ethnicity, 16);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_ethnicity, 17);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_ethnicity, 18);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_marital_status, 19);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_marital_status, 20);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_marital_status, 21);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_marital_status, 22);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_have_children, 23);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_have_children, 24);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_have_children, 25);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_have_children, 26);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_want_children, 27);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_want_children, 28);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_want_children, 29);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_want_children, 30);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_profession, 31);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_profession, 32);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.item_profession, 33);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.et_profession, 34);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_profession_remaining_count, 35);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_profession, 36);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_education, 37);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_education, 38);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_education, 39);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_education, 40);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_zodiac, 41);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_zodiac, 42);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_zodiac, 43);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_zodiac, 44);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_personality_type, 45);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_personality_type, 46);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_personality_type, 47);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.divider_personality_type, 48);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.iv_love_languages, 49);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_love_languages, 50);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rv_love_languages, 51);
        // Slot 52 is the highest index used, which is why the array size passed to mapBindings is
        // 53.
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.bottom_spacing, 52);
    }
    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    private final android.widget.FrameLayout rootFrame;

    public FragmentProfileEditBasicsBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        // 53 is the 52 id slots plus slot 0 for the root; a smaller size would leave no room for
        // the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, includedLayouts, sViewsWithIds));
    }

    private FragmentProfileEditBasicsBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        // Arguments follow the superclass parameter order, not slot order: for example, slot 52
        // comes first and slot 14 second. The eleven icon image views (slots 11, 37, 15, 23, 6,
        // 49, 19, 45, 31, 27 and 41) are passed twice, once in the typed list and again in the
        // trailing group, so each such view object fills two superclass parameters.
        super(bindingComponent, root, 0, (View) bindings[52],
                (View) bindings[14], (View) bindings[40], (View) bindings[18],
                (View) bindings[26], (View) bindings[10], (View) bindings[22],
                (View) bindings[48], (View) bindings[36], (View) bindings[30],
                (View) bindings[44], (AppCompatEditText) bindings[34], (ConstraintLayout) bindings[33],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[37], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[49],
                (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[45], (AppCompatImageView) bindings[31],
                (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[41], (RecyclerView) bindings[13],
                (RecyclerView) bindings[39], (RecyclerView) bindings[17], (RecyclerView) bindings[25],
                (RecyclerView) bindings[51], (RecyclerView) bindings[21], (RecyclerView) bindings[47],
                (RecyclerView) bindings[29], (RecyclerView) bindings[43], (AppCompatSeekBar) bindings[9],
                (NestedScrollView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[38], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[50],
                (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[46], (AppCompatTextView) bindings[32],
                (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root frame so that tag is not read again as binding data
        // once mapping is finished.
        this.rootFrame.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding(root) find
        // it later.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first frame runs one executeBindings
        // pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a binding pass just marks everything clean;
            // this is what makes hasPendingBindings return false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mean everything is stale, because the only check made on
            // the flags is whether they are nonzero.
            this.mDirtyFlags = 0x1L;
        }
        // Requests the rebind outside the lock, so the scheduling done by the superclass does not
        // run while this object is locked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from an invalidateAll call until the next executeBindings run clears
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so every variable set on this binding is
        // reported as accepted and does not change the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, a change never marks the binding dirty or
        // triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
