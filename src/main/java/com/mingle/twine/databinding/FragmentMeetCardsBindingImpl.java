/*
 * Binds the fragment_meet_cards layout, which has no bound expressions. mapBindings fills a 6-slot
 * array: slot 0 is the root, slots 1 and 2 are found by layout tag, and slots 3 to 5 by id. The
 * constructor stores the slots, wraps slot 2 as a nested binding when present, and clears the tags
 * it used. The dirty-flag methods only track whether a rebind is pending.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentMeetCardsBindingImpl extends FragmentMeetCardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes. Only slots 3 to 5 are placed by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.btnChangeFilter, 4);
        sViewsWithIds.put(R.id.swipePlaceHolderView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @Nullable
    private final com.mingle.twine.databinding.MeetCardShimmerLayoutBinding layoutEmptyShimmer;

    /**
     * 6 is the slot count, indices 0 to 5.
     */
    public FragmentMeetCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMeetCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 1, 3, 4 and 5. Slots 0 and 2 are kept in this class's own
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.mindorks.placeholderview.SwipePlaceHolderView) bindings[5]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Slot 2 may be absent. It is then left null rather than passed to
        // MeetCardShimmerLayoutBinding.bind.
        Object temp_layoutEmptyShimmer = bindings[2];
        this.layoutEmptyShimmer = (temp_layoutEmptyShimmer != null) ? com.mingle.twine.databinding.MeetCardShimmerLayoutBinding.bind((android.view.View) temp_layoutEmptyShimmer) : null;
        // shimmerCards, slot 1, was found by its tag like the root, so that tag is cleared too.
        this.shimmerCards.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and schedules a rebind, whose executeBindings only resets the flag.
     */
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
