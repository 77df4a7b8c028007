/*
 * Finds the set-password layout's views and hands them to the base class. Eleven ids get slots 1
 * to 11, mapBindings fills a twelve-slot array with the root in slot 0, and the private
 * constructor forwards the slots in the base constructor's parameter order. The root ScrollView is
 * exposed through the base field scrollRoot, so there is no separate private root field. With no
 * variables, binding work consists only of the dirty flag, which invalidateAll sets,
 * hasPendingBindings checks and executeBindings clears.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutBack, 1);
        sViewsWithIds.put(R.id.ivBackArrow, 2);
        // The title TextView is registered under the id title, and its slot 3 later becomes
        // tvTitle.
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.textLayoutEmail, 5);
        sViewsWithIds.put(R.id.etEmail, 6);
        sViewsWithIds.put(R.id.ivError, 7);
        sViewsWithIds.put(R.id.textLayoutPassword, 8);
        sViewsWithIds.put(R.id.etPassword, 9);
        sViewsWithIds.put(R.id.btnSave, 10);
        sViewsWithIds.put(R.id.btnCancel, 11);
    }

    public FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 for the root and slots 1 to 11 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are ordered differently from the slots: btnCancel comes first and takes
        // slot 11, btnSave takes slot 10, and scrollRoot takes slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Must come after super(...), which is what assigns scrollRoot. The root's tag is cleared,
        // and then setRootTag ties this binding to root.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Changes mDirtyFlags from its all-ones initial value to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings, so flag reads and
        // writes never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all ones, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, because no observables are registered (the local field count is
        // zero).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
