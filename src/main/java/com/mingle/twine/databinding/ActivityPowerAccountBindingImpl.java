/*
 * Builds a binding whose frame holds two included layouts, retry and expired, and passes binding
 * work on to them. dirtyFlags has one bit per included binding plus a full-invalidate bit.
 * invalidateAll cascades to both children, hasPendingBindings asks this binding and then each
 * child, and executeBindings clears its own flags and then runs any pending bindings on the
 * children. No view model or data expression is bound at this level.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.mingle.VenezuelaCupid.R;
import com.rd.PageIndicatorView;

public class ActivityPowerAccountBindingImpl extends ActivityPowerAccountBinding {

    /**
     * Twelve entries, one per slot of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final FrameLayout frameRoot;

    static {
        // Slot 1, the frame, includes the retry layout into slot 2 and the expired layout into
        // slot 3; the name, slot and layout id arrays must stay in the same order.
        sIncludes.setIncludes(1,
            new String[] { "layout_power_account_retry", "layout_power_account_expired" },
            new int[] { 2, 3 },
            new int[] { R.layout.layout_power_account_retry, R.layout.layout_power_account_expired });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivSaleEvent, 5);
        sViewsWithIds.put(R.id.tvCountDown, 6);
        sViewsWithIds.put(R.id.vpFeatures, 7);
        sViewsWithIds.put(R.id.vpIndicator, 8);
        sViewsWithIds.put(R.id.layoutPurchaseItems, 9);
        sViewsWithIds.put(R.id.tvNotice, 10);
        sViewsWithIds.put(R.id.tvContinue, 11);
    }

    public ActivityPowerAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 from the expired binding sets bit 0x1; other ids report no change.
     */
    private boolean onChangeExpired(LayoutPowerAccountExpiredBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 from the retry binding sets bit 0x2.
     */
    private boolean onChangeRetry(LayoutPowerAccountRetryBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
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
        }
        // The children are checked after the lock is released; each guards its own flags.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        if (expiredLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit, next to 0x1 for expired and 0x2 for retry.
            dirtyFlags = 0x4L;
        }
        // The children are invalidated too, so their first bind pass also runs.
        retryLayout.invalidateAll();
        expiredLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the expired binding and 1 is the retry binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeExpired((LayoutPowerAccountExpiredBinding) object, fieldId);
            case 1 :
                return onChangeRetry((LayoutPowerAccountRetryBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, retry first and then expired.
        executeBindingsOn(retryLayout);
        executeBindingsOn(expiredLayout);
    }

    private ActivityPowerAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (ImageView) bindings[5],
                (LayoutPowerAccountExpiredBinding) bindings[3], (FlexboxLayout) bindings[9],
                (LayoutPowerAccountRetryBinding) bindings[2], (AppCompatTextView) bindings[11],
                (TextView) bindings[6], (TextView) bindings[10], (ViewPager) bindings[7],
                (PageIndicatorView) bindings[8]);
        // Links each child to this binding as its container; this must come before invalidateAll,
        // which calls into both children.
        setContainedBinding(expiredLayout);
        setContainedBinding(retryLayout);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        frameRoot = (FrameLayout) bindings[1];
        frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
