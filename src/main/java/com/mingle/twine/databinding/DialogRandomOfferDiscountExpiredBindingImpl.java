/*
 * Concrete binding for the expired-offer dialog. mapBindings fills a 3-slot array using viewIdMap,
 * and the constructor passes slot 2 as the button and slot 1 as the title to the parent. With no
 * variables, the rebinding cycle just sets and clears pendingFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogRandomOfferDiscountExpiredBindingImpl extends DialogRandomOfferDiscountExpiredBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * tvTitle takes slot 1 and btn_ok slot 2; slot 0 is the root, which gives the count of 3
     * below.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.btn_ok, 2);
    }

    private long pendingFlags;

    public DialogRandomOfferDiscountExpiredBindingImpl(DataBindingComponent c, View rootView) {
        this(c, rootView, mapBindings(c, rootView, 3, includedLayouts, viewIdMap));
    }

    private DialogRandomOfferDiscountExpiredBindingImpl(DataBindingComponent c, View rootView,
            Object[] o) {
        // The button comes from o[2], where btn_ok is mapped, and the title from o[1].
        super(c, rootView, 0, (Button) o[2], (TextView) o[1]);
        // -1 marks every bit dirty; invalidateAll right after replaces it with 1.
        this.pendingFlags = -1L;
        // The root in slot 0 must be a ConstraintLayout or the cast throws. Its tag is then
        // cleared and the binding is attached to it.
        this.rootLayout = (ConstraintLayout) o[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true for any variable without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
}
