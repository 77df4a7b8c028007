/*
 * Binds the language-setting screen's views. The public constructor maps six slots, and the
 * private constructor casts them into the superclass fields. Slot 0 is the root LinearLayout and
 * slot 1 an optional ad banner view; slots 2 to 5 come from the id map. The dirtyFlags field is
 * read and written under the instance lock by hasPendingBindings, invalidateAll and
 * executeBindings. The constructor ends with invalidateAll, leaving one rebind pending.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityLanguageSettingBindingImpl extends ActivityLanguageSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: it starts at -1, is set to 1 by invalidateAll and reset
     * to 0 by executeBindings.
     */
    private long dirtyFlags = -1L;
    /**
     * Binding for the banner view in slot 1, or null if that slot is empty.
     */
    private final ViewAdBannerBinding adBanner;

    // View ids mapped to their index in the bindings array
    static {
        // Slots 0 and 1 have no entries here; the constructor reads them by position as the root
        // and the banner.
        viewsWithIds.put(R.id.imageHeader, 2);
        viewsWithIds.put(R.id.textHeader, 3);
        viewsWithIds.put(R.id.lv_language, 4);
        viewsWithIds.put(R.id.btn_select, 5);
    }

    public ActivityLanguageSettingBindingImpl(DataBindingComponent bindingComponent,
                                              View root) {
        // Six slots: the root, the banner and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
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
        // Nothing observable is registered (the field count is 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted with true and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityLanguageSettingBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Slot order differs from argument order: the select button is slot 5, the header image
        // slot 2, the root slot 0, the list slot 4 and the header text slot 3.
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[2],
                (LinearLayout) bindings[0], (ListView) bindings[4],
                (TextView) bindings[3]);
        rootLayout.setTag(null);
        ViewAdBannerBinding localBinding1 = null;
        Object adBannerSource = bindings[1];
        // The nested banner binding exists only when slot 1 holds a view.
        if (adBannerSource != null) {
            localBinding1 = ViewAdBannerBinding.bind((View) adBannerSource);
        }
        adBanner = localBinding1;
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }
}
