/*
 * Builds the common error dialog binding from an inflated view tree. It looks up the four views
 * with ids by slot and keeps a one-bit dirty flag. No data is bound, so executeBindings does
 * nothing but reset that flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mingle.VenezuelaCupid.R;

public class DialogCommonErrorLayoutBindingImpl extends DialogCommonErrorLayoutBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // The root is slot 0. The icon, title, description and button take slots 1 to 4 in that
        // order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.warningIcon, 1);
        viewsWithIds.put(com.mingle.VenezuelaCupid.R.id.title, 2);
        viewsWithIds.put(R.id.description, 3);
        viewsWithIds.put(R.id.btn_ok, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogCommonErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 5 must cover the highest slot, 4, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private DialogCommonErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts reorder the slots to match the superclass parameters:
        // the button in slot 4 comes first and the icon in slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is kept in a private field because the superclass has no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag and asks for a rebind. Because nothing is bound, that
                // rebind only clears the flag.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and ignored, because the layout declares none.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
