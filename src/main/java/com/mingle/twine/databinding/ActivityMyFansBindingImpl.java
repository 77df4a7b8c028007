/*
 * Maps the views of a coordinator-rooted layout into typed fields and keeps the title text view
 * showing the string held by the view model's credits LiveData. All state lives in the dirtyFlags
 * bit set. setViewModel, a LiveData change reported through onFieldChange, and invalidateAll each
 * set a bit and ask for a rebind. executeBindings then takes and clears the bits under the lock
 * and pushes the current value to the view. The public constructor runs mapBindings once, and the
 * private one casts the array slots into fields and calls invalidateAll so the first frame gets
 * bound.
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
import com.mingle.twine.viewmodels.MyFansViewModel;

public class ActivityMyFansBindingImpl extends ActivityMyFansBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 3 hold the tagged views, so these
     * ids start at 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 for a credits LiveData change, 0x2 for a replaced view model and 0x4 for a full
     * invalidate; all ones reads as pending until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    private final CoordinatorLayout rootCoordinator;
    private final LinearLayout headerLayout;
    private final ViewAdBannerBinding adBanner;

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layoutCoins, 5);
        sViewsWithIds.put(R.id.tw_feedback_title, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
    }

    public ActivityMyFansBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the four tagged views plus the five id-mapped ones above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets the credits bit; any other id is ignored and reports no change.
     */
    private boolean onChangeLiveData(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, since the full-invalidate bit already makes
            // executeBindings redo everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered as the credits LiveData in
        // executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLiveData((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the variable id of viewModel
        if (4 == variableId) {
            setViewModel((MyFansViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MyFansViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 4 is the same view-model id that setVariable matches.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a change arriving mid-bind sets a fresh
            // bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyFansViewModel viewModel = this.viewModel;
        String liveDataGetValue = null;

        // Mask 0x7 covers all three bits, so any trigger recomputes the text; for example flags of
        // 0x2 after setViewModel still pass.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData liveDataCredits;
            if (viewModel != null) {
                liveDataCredits = viewModel.getCredits();
            } else {
                liveDataCredits = null;
            }
            // Registering slot 0 on each pass swaps observation from the old view model's LiveData
            // to the new one, or to none when it is null.
            updateLiveDataRegistration(0, liveDataCredits);

            // With no view model or no LiveData, liveDataGetValue stays null and the text is set
            // to null.
            if (liveDataCredits != null) {
                liveDataGetValue = (String) liveDataCredits.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, liveDataGetValue);
        }
    }

    private ActivityMyFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single slot for the credits LiveData; slots 7, 5,
        // 8, 4, 1 and 6 fill the base fields in constructor order.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[7], (LinearLayout) bindings[5],
                (FrameLayout) bindings[8], (Toolbar) bindings[4], (TextView) bindings[1], (TextView) bindings[6]);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker that was used to find this view in the layout.
        rootCoordinator.setTag(null);
        headerLayout = (LinearLayout) bindings[2];
        headerLayout.setTag(null);
        Object adBannerView = bindings[3];
        // The banner binding is created only when slot 3 holds a view; otherwise the field stays
        // null.
        adBanner = adBannerView != null ? ViewAdBannerBinding.bind((View) adBannerView) : null;
        titleText.setTag(null);
        setRootTag(root);
        // Sets the pending bit so the first frame runs executeBindings.
        invalidateAll();
    }
}
