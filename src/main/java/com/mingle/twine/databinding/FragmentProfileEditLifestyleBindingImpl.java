/*
 * Connects the lifestyle edit layout to typed view references. A static table maps 29 view ids to
 * slots, and the public constructor has the library walk the inflated tree into a 30-slot array.
 * The private constructor hands those slots to the parent class and keeps slot 0 as the root
 * frame. No variables or observable fields are bound, so the rebind cycle only tracks one dirty
 * flag: it starts as -1, invalidateAll sets it to 1 and asks for a rebind, and executeBindings
 * resets it to 0 without touching any view.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class FragmentProfileEditLifestyleBindingImpl extends FragmentProfileEditLifestyleBinding  {

    /**
     * Always null: no included layouts are listed, so mapBindings has none to expand.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
     * because the root view takes it.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings. Apart from this initializer, it is read and written only inside
     * synchronized(this) blocks.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        // Slot numbers must be unique and below the 30 passed to mapBindings. Adding a view means
        // a new number here, a larger count in the public constructor, and a matching cast in the
        // private constructor.
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_cancel, 1);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_done, 2);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_lifestyle, 3);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_lifestyle_description, 4);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.scroll_view, 5);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_drinks, 6);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_drinks, 7);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_drinks, 8);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.divider_drinks, 9);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_smokes, 10);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_smokes, 11);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_smokes, 12);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.divider_smokes, 13);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_favourite_pets, 14);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_favourite_pets, 15);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_favourite_pets, 16);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.divider_favourite_pets, 17);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_exercise, 18);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_exercise, 19);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_exercise, 20);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.divider_exercises, 21);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_dietary_preferences, 22);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_dietary_preferences, 23);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_dietary_preferences, 24);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.divider_dietary_preferences, 25);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.iv_sleeping_habits, 26);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.tv_sleeping_habits, 27);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.rv_sleeping_habits, 28);
        FragmentProfileEditLifestyleBindingImpl.viewIdIndices.put(R.id.bottom_spacing, 29);
    }

    public FragmentProfileEditLifestyleBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings searches root's subtree and places each view whose id is in viewIdIndices at
        // that index. The result is an array of 30 entries: the 29 listed ids plus the root at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, FragmentProfileEditLifestyleBindingImpl.includedLayouts, FragmentProfileEditLifestyleBindingImpl.viewIdIndices));
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, whether from the -1 start or from a later
        // invalidateAll.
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
            // A single bit is enough because nothing else is tracked. requestRebind is called
            // after the lock is released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The binding registers no observable fields (it passes 0 to the parent), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object variable) {
        // Nothing is stored: the value is dropped and every id, known or not, gets true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. No view is written, so a rebind costs nothing beyond this
            // lock.
            this.dirtyFlags = 0;
        }
    }

    private FragmentProfileEditLifestyleBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts each slot to the type the parent constructor expects, so a layout change that
        // gives one of these ids a different view class throws ClassCastException here. The first
        // 29 arguments cover every slot from 1 to 29 once. The trailing 16 pass slots 1, 2, 5 and
        // 29 and the image and list slots again, so the same view objects reach the parent twice.
        super(bindingComponent, root, 0, (View) bindings[29], (View) bindings[25], (View) bindings[9], (View) bindings[21],
                (View) bindings[17], (View) bindings[13], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[10], (RecyclerView) bindings[24],
                (RecyclerView) bindings[8], (RecyclerView) bindings[20], (RecyclerView) bindings[16],
                (RecyclerView) bindings[28], (RecyclerView) bindings[12],
                (NestedScrollView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        );
        // Slot 0 is the view mapBindings placed for root. The cast assumes the layout's top
        // element is a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's plain tag; the binding itself is attached to root by setRootTag below.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last, after every field is set, so the first pass it schedules sees a fully built
        // binding.
        this.invalidateAll();
    }

}
