/*
 * Binds the who-viewed-me screen and shows the view model's credit count in the coins text.
 * Setting the view model or a change in its credits LiveData sets a dirty bit and requests a
 * rebind. executeBindings then reads the current credits, re-registers the LiveData as observed
 * local field 0 and writes its value as text. Three bits are used: 0x1 for a credits change, 0x2
 * for a new view model and 0x4 for a full invalidation.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.viewmodels.ViewedMeViewModel;

public class ActivityWhoViewedMeBindingImpl extends ActivityWhoViewedMeBinding {

    /**
     * Included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View-item ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 8 are found by view id; slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layoutCoins, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
    }

    /**
     * Holds content layout.
     */
    private final LinearLayout mboundView2;

    /**
     * Long value holding flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * Ads-banner binding.
     */
    private final ViewAdBannerBinding adBannerBinding;

    public ActivityWhoViewedMeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots cover indices 0 through 8, the highest being the content layout.
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                9,
                sIncludes,
                sViewsWithIds));
    }

    private boolean onChangeViewModelData(MutableLiveData<Integer> credits, int fieldId) {
        // Only fieldId 0 marks the credits bit 0x1; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            // Bit 0x4 is for full invalidation; it lies inside the 0x7 mask, so executeBindings
            // still refreshes the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the credits LiveData registered by executeBindings.
                return onChangeViewModelData((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setViewModel; any other id returns false.
        if (4 == variableId) {
            setViewModel((ViewedMeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ViewedMeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 records the new view model so the next pass reads credits from it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the variable id changing before scheduling a rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during the pass set new
            // bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ViewedMeViewModel viewModel = this.viewModel;

        // The mask 0x7 covers all three bits; any of them means the credits text must be
        // recomputed.
        long dirtyFlagsAnd = dirtyFlags & 0x7L;

        String viewModelCreditsToString = null;
        if (dirtyFlagsAnd != 0) {
            LiveData<Integer> viewModelCredits = null;
            if (viewModel != null) {
                // read viewModel.credits
                viewModelCredits = viewModel.getCredits();
            }
            // Swaps the observed LiveData in slot 0 for the current one, so a new view model's
            // credits are watched; a null view model leaves no LiveData observed.
            updateLiveDataRegistration(0, viewModelCredits);

            Integer viewModelCreditsValue = null;
            if (viewModelCredits != null) {
                // read viewModel.credits.getValue()
                viewModelCreditsValue = viewModelCredits.getValue();
            }

            // A null view model, LiveData or value leaves the text null; a value of 25 becomes
            // "25".
            if (viewModelCreditsValue != null) {
                // read viewModel.credits.getValue().toString()
                viewModelCreditsToString = viewModelCreditsValue.toString();
            }
        }

        if (dirtyFlagsAnd != 0) {
            // Writes the text computed above, so the coins text is always reset when any of the
            // three bits is set.
            TextViewBindingAdapter.setText(this.coinsCountText, viewModelCreditsToString);
        }
    }

    private ActivityWhoViewedMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the credits LiveData; slot 1, the coins count text, is
        // found by its binding tag.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );

        this.coordinatorLayout.setTag(null);

        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);

        // The banner in slot 3 is optional; a null slot leaves adBannerBinding null.
        this.adBannerBinding = bindings[3] != null ?
                ViewAdBannerBinding.bind((View) bindings[3]) : null;

        // The coins text was mapped through its tag; clearing it frees the tag once mapping is
        // done.
        this.coinsCountText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
