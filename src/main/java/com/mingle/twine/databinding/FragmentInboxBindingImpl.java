/*
 * Connects the inbox layout's views to FragmentInboxBinding without binding data. mapBindings
 * fills a five-slot array, with the root CoordinatorLayout in slot 0 and the four id'd views in
 * slots 1 to 4. The private constructor casts those slots into the base fields and keeps the root
 * for itself. From then on, mDirtyFlags alone records whether a rebind is pending until
 * executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.widgets.AnimatedTabBarIndicator;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutViewPager;

public class FragmentInboxBindingImpl extends FragmentInboxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabRedesign, 1);
        sViewsWithIds.put(R.id.text_message_badge, 2);
        sViewsWithIds.put(R.id.text_sayhi_badge, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    /**
     * Held only here because the base class has no field for the root; it is the view in slot 0.
     */
    private final CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AnimatedTabBarIndicator) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (SupportSwipeLayoutViewPager) bindings[4]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root now that mapBindings has read it; setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. hasPendingBindings reports true from here until the
            // scheduled executeBindings sets the flags back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, because this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
