/*
 * Concrete binding for the question-and-answer dialog. A static table gives each view id a slot,
 * mapBindings fills an 11-entry array from the inflated tree, and the private constructor casts
 * the slots into the parent's fields. With no variables, the rebinding cycle only tracks a flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogQuestionAndAnswerBindingImpl extends DialogQuestionAndAnswerBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers for the array mapBindings returns. Slot 0 is the root, so ids start at 1, and
     * the highest, 10, gives the array size of 11 used below.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tv_choose_question_and_answer, 2);
        viewIdMap.put(R.id.item_questions, 3);
        viewIdMap.put(R.id.tv_question, 4);
        viewIdMap.put(R.id.iv_arrow, 5);
        viewIdMap.put(R.id.item_answer, 6);
        viewIdMap.put(R.id.et_answer, 7);
        viewIdMap.put(R.id.tv_answer_remaining_count, 8);
        viewIdMap.put(R.id.btn_save, 9);
        viewIdMap.put(R.id.btn_remove, 10);
    }

    /**
     * Mask of bindings still to run; non-zero means a rebind is due. Every read and write holds
     * the instance lock.
     */
    private long pendingFlags;

    public DialogQuestionAndAnswerBindingImpl(DataBindingComponent c, View rootView) {
        this(c, rootView, mapBindings(c, rootView, 11, includedLayouts, viewIdMap));
    }

    private DialogQuestionAndAnswerBindingImpl(DataBindingComponent c, View rootView,
            Object[] o) {
        // Slots are read by the numbers in viewIdMap, not in field order: btn_remove sits at slot
        // 10 and is passed first as btnRemove, while iv_close at slot 1 becomes ivClose. A local
        // field count of 0 means no observable objects are watched.
        super(c, rootView, 0, (AppCompatButton) o[10], (AppCompatButton) o[9], (AppCompatEditText) o[7],
                (ConstraintLayout) o[6], (ConstraintLayout) o[3], (AppCompatImageView) o[5],
                (AppCompatImageView) o[1], (AppCompatTextView) o[8], (AppCompatTextView) o[2],
                (AppCompatTextView) o[4]);
        // Marks every bit dirty, although invalidateAll below resets the value to 1.
        this.pendingFlags = -1L;
        // Slot 0 holds the root. Clearing its tag removes the marker mapBindings used to find it,
        // and setRootTag stores this binding on the view so it can be looked up from the view
        // later.
        this.rootLayout = (ConstraintLayout) o[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * There are no variables or expressions, so binding only clears the flags, and
     * hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    /**
     * Watches nothing, so no field change ever triggers a rebind.
     */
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
     * Stores nothing and returns true for every variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
}
