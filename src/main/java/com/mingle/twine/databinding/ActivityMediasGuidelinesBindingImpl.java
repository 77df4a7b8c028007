/*
 * Binds the media guidelines screen's views. The public constructor maps eight slots. Slot 0 is
 * the outer ScrollView, kept privately in scrollRoot, and slots 1 to 7 come from the id map. The
 * private constructor casts those slots into the superclass fields, with the LinearLayoutCompat in
 * slot 1 becoming rootLayout. The dirtyFlags field, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings. Construction ends with invalidateAll.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityMediasGuidelinesBindingImpl extends ActivityMediasGuidelinesBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The real root view from slot 0; only this class holds it, while the superclass rootLayout is
     * the inner layout in slot 1.
     */
    private final ScrollView scrollRoot;
    /**
     * Nonzero means a rebind is pending; it starts at -1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 has no entry because it is the ScrollView root; the ids fill slots 1 to 7.
        viewsWithIds.put(R.id.layoutRoot, 1);
        viewsWithIds.put(R.id.twTitle, 2);
        viewsWithIds.put(R.id.btn_close, 3);
        viewsWithIds.put(R.id.iv_should_1, 4);
        viewsWithIds.put(R.id.iv_should_2, 5);
        viewsWithIds.put(R.id.iv_should_not_1, 6);
        viewsWithIds.put(R.id.iv_should_not_2, 7);
    }

    public ActivityMediasGuidelinesBindingImpl(DataBindingComponent bindingComponent,
                                               View root) {
        // Eight slots: the ScrollView plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityMediasGuidelinesBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // Casts follow slot numbers: the close button is slot 3, the images slots 4 to 7 in
        // should/should-not order, the inner layout slot 1 and the title slot 2.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[7],
                (LinearLayoutCompat) bindings[1], (TextView) bindings[2]);
        scrollRoot = (ScrollView) bindings[0];
        // The tag is cleared on the ScrollView root before setRootTag stores this binding on the
        // root view.
        scrollRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }
}
