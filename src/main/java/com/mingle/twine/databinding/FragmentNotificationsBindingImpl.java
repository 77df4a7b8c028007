/*
 * Concrete binding for the notifications screen, whose root is a ConstraintLayout holding a
 * ViewStub, a RecyclerView and a LinearLayout. The public constructor maps the views into a
 * four-slot array, and the private one casts them and wraps the ViewStub in a ViewStubProxy linked
 * back to this binding. No variables exist, so a bind pass only clears the dirty flag and, once
 * the stub has inflated a layout with a binding of its own, runs that child binding too.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 1 is the ViewStub, 2
        // the RecyclerView and 3 the LinearLayout.
        viewIdToIndex.put(R.id.vs_sale_event, 1);
        viewIdToIndex.put(R.id.rcNotifications, 2);
        viewIdToIndex.put(R.id.layout_empty, 3);
    }

    /**
     * All bits set at start, so a pending bind is reported before the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 covers the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }

    private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (LinearLayout) objects[3]
                , (RecyclerView) objects[2]
                , new ViewStubProxy((ViewStub) objects[1])
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        // Gives the proxy this binding as its container, which it uses when the stub inflates to
        // create the child binding.
        emptyStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which runs executeBindings later.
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

    // Clears the dirty flags, then binds the stub's inflated layout if there is one.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
        // getBinding stays null until the stub inflates, and also when the inflated layout has no
        // binding, so in those cases the child pass is skipped.
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
}
