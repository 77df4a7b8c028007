/*
 * Binds the fragment_meet layout, which embeds one data-bound included layout,
 * layout_blurry_unpublic_profile. mapBindings fills a 7-slot array using sIncludes for the include
 * and sViewsWithIds for the id-bearing views. The constructor registers the include as a contained
 * binding, so invalidation, pending checks and execution here also cover that child. mDirtyFlags
 * has two flags: 0x1 is set when the child reports a change, and 0x2 is set by invalidateAll.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentMeetBindingImpl extends FragmentMeetBinding  {

    /**
     * Sized 7 to match the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0, the root. Its binding goes to slot 3 and is created from
        // the layout_blurry_unpublic_profile layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_blurry_unpublic_profile"}, new int[] {3}, new int[] {com.mingle.VenezuelaCupid.R.layout.layout_blurry_unpublic_profile});
        // Slots 4 to 6 are located by id. Slots 0, 1 and 2 are found through their layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabRedesign, 4);
        sViewsWithIds.put(R.id.text_viewed_me_badge, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    private final android.widget.LinearLayout linearContainer;
    /**
     * Null when no view fills slot 2 of the bindings array.
     */
    @Nullable
    private final com.mingle.twine.databinding.ViewAdBannerInFragmentBinding viewAdBanner;

    /**
     * Passes 7 as the slot count, covering indices 0 through 6.
     */
    public FragmentMeetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMeetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is tracked as local field 0, which is the id
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) bindings[3]
            , (com.mingle.global.widgets.AnimatedTabBarIndicator) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Makes this binding the container of the included one, so the child's rebinding is driven
        // from here rather than scheduled on its own.
        setContainedBinding(this.layoutBlurryUnpublicProfile);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        // Slot 2 may be null. It is wrapped with ViewAdBannerInFragmentBinding.bind only when a
        // view is present, and otherwise the field stays null.
        Object temp_viewAdBanner = bindings[2];
        this.viewAdBanner = (temp_viewAdBanner != null) ? com.mingle.twine.databinding.ViewAdBannerInFragmentBinding.bind((android.view.View) temp_viewAdBanner) : null;
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is flag 1, the invalidate-all flag. The child is invalidated as well so that both
     * layouts rebind in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutBlurryUnpublicProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here, even when this
        // binding's own flags are clear.
        if (layoutBlurryUnpublicProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Routes changes by local field. Only field 0, the included binding, is handled; any other id
     * returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBlurryUnpublicProfile((com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBlurryUnpublicProfile(LayoutBlurryUnpublicProfileBinding LayoutBlurryUnpublicProfile, int fieldId) {
        // Only field id 0 sets flag 0x1 and reports true. Any other field id is ignored.
        switch (fieldId) {
            // field id 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears this binding's flags and then runs the child's pending bindings right away via
     * executeBindingsOn, keeping the parent and the include in step.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutBlurryUnpublicProfile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBlurryUnpublicProfile
        flag 1 (0x2L): null
    flag mapping end*/
}
