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

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.btn_ok, 2);
    }

    private long pendingFlags;

    public DialogRandomOfferDiscountExpiredBindingImpl(DataBindingComponent c, View rootView) {
        this(c, rootView, H(c, rootView, 3, includedLayouts, viewIdMap));
    }

    private DialogRandomOfferDiscountExpiredBindingImpl(DataBindingComponent c, View rootView,
            Object[] o) {
        super(c, rootView, 0, (Button) o[2], (TextView) o[1]);
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) o[0];
        this.rootLayout.setTag(null);
        V(rootView);
        E();
    }

    @Override
    protected void n() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    protected boolean I(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void E() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        M();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean W(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
}
