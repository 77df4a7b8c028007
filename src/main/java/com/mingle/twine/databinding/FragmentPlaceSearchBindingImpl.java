/*
 * Concrete binding for the place search layout, whose root is a CoordinatorLayout. The public
 * constructor asks mapBindings for an eight-slot array, one slot for the root and one for each of
 * the seven mapped ids. The private constructor then casts every slot to its view type and passes
 * seven of them to the parent. No variables are declared, so the dirty flag only tracks whether a
 * bind pass is pending, and executeBindings just clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class FragmentPlaceSearchBindingImpl extends FragmentPlaceSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // These slots are reordered in the private constructor, for example btnClear in slot 2
        // becomes the first view argument and the toolbar in slot 1 becomes the fourth.
        viewIdToIndex.put(R.id.place_toolbar, 1);
        viewIdToIndex.put(R.id.btnClear, 2);
        viewIdToIndex.put(R.id.etSearch, 3);
        viewIdToIndex.put(R.id.rvPlace, 4);
        viewIdToIndex.put(R.id.progress, 5);
        viewIdToIndex.put(R.id.layoutEmpty, 6);
        viewIdToIndex.put(R.id.tvNotFound, 7);
    }

    /**
     * Starts at -1 so that hasPendingBindings is true before any pass runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout rootLayout;

    public FragmentPlaceSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 to 7, the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private FragmentPlaceSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Casts must match the widget types in the layout, otherwise construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) objects[2]
                , (AppCompatEditText) objects[3]
                , (LinearLayout) objects[6]
                , (Toolbar) objects[1]
                , (ProgressBar) objects[5]
                , (RecyclerView) objects[4]
                , (TextView) objects[7]
        );
        // Slot 0 is the root, kept here instead of being passed to the parent.
        this.rootLayout = (CoordinatorLayout) objects[0];
        // Clears the layout tag that mapBindings used on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which will run executeBindings.
        invalidateAll();
    }

    // True while any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks everything dirty before requesting a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables to set; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    // Field changes are never handled here.
    @Override
    protected boolean onFieldChange(int superClassesId, Object localFieldsId, int state) {
        return false;
    }

    // Only clears the dirty flags; there are no expressions to bind.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }
}
