/*
 * Concrete binding for the question selection dialog. mapBindings fills a 5-slot array using
 * viewIdMap, and the private constructor casts the slots into the parent's fields. With no
 * variables, the binding cycle only sets and clears a pending flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class DialogQuestionSelectBindingImpl extends DialogQuestionSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot 0 is the root, so the four ids take slots 1 to 4 and the array size below is 5. Note
     * that btn_cancel becomes cancelButton and iv_close becomes closeIcon.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tv_choose_an_option, 2);
        viewIdMap.put(R.id.rv_questions, 3);
        viewIdMap.put(R.id.btn_cancel, 4);
    }

    /**
     * Non-zero while a rebind is pending; every access holds the instance lock.
     */
    private long pendingFlags;

    public DialogQuestionSelectBindingImpl(DataBindingComponent c, View rootView) {
        this(c, rootView, mapBindings(c, rootView, 5, includedLayouts, viewIdMap));
    }

    private DialogQuestionSelectBindingImpl(DataBindingComponent c, View rootView, Object[] o) {
        // Arguments follow the parent constructor's order, not the slot numbers: o[4] is the
        // cancel button, o[1] the close icon and o[3] the RecyclerView.
        super(c, rootView, 0, (AppCompatButton) o[4], (AppCompatImageView) o[1], (RecyclerView) o[3],
                (AppCompatTextView) o[2]);
        this.pendingFlags = -1L;
        // Clearing slot 0's tag removes mapBindings' marker, and setRootTag then links this
        // binding to the root view.
        this.rootLayout = (ConstraintLayout) o[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Sets the flag to 1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    /**
     * Nothing is bound, so only the flag is reset to 0.
     */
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
     * Accepts any id, keeps nothing and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
}
