/*
 * Binds the who-online screen layout: a root FrameLayout holding a view stub for a feed, a
 * swipe-refresh layout, an included blurry-profile layout, a change-filter button and an
 * empty-state layout. The public constructor resolves all six slots in one mapBindings pass, using
 * the static id and include tables. It then hands them to the parent class and links the included
 * and stub bindings to this one. No variables are bound, so executeBindings only clears the dirty
 * bits and runs the child bindings. The dirty state lives in mDirtyFlags, guarded by synchronizing
 * on this.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public class FragmentWhoOnlineBindingImpl extends FragmentWhoOnlineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are six slots: 0 is the root, 3 is the included layout, and 1, 2, 4 and 5 are views
    // found by id. setIncludes(0, ...) places the include directly under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"layout_blurry_unpublic_profile"}, new int[] {3}, new int[] {R.layout.layout_blurry_unpublic_profile});
    sViewsWithIds = new SparseIntArray();
    // Each number is an index into the bindings array that the private constructor reads, so the
    // table and the constructor must change together.
    sViewsWithIds.put(R.id.feedViewStub, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.btnChangeFilter, 4);
    sViewsWithIds.put(R.id.layoutEmpty, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentWhoOnlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentWhoOnlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, which matches the single case that
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , new ViewStubProxy((ViewStub) bindings[1])
        , (SwipeRefreshLayout) bindings[2]
        , (LayoutBlurryUnpublicProfileBinding) bindings[3]
        , (AppCompatButton) bindings[4]
        , (LinearLayout) bindings[5]
    );
    // Marking the include as contained, and giving the stub proxy this binding as its container,
    // lets both child bindings run as part of this binding's rebind.
    setContainedBinding(this.layoutBlurryUnpublicProfile);
    this.feedViewStub.setContainingBinding(this);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view.
    // invalidateAll then queues the first binding pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full rebind and bit 0x1 comes from onFieldChange. The include keeps its
      // own flags, so it is invalidated separately.
      mDirtyFlags = 0x2L;
    }
    layoutBlurryUnpublicProfile.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, because its flags are kept apart from
    // these.
    if (layoutBlurryUnpublicProfile.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is ignored and true is returned.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutBlurryUnpublicProfile.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only local field 0 with field id 0 sets bit 0x1 and returns true to ask for a rebind;
        // any other change returns false.
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the children run, so a change that arrives during the pass
      // sets new bits and queues another pass.
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub is inflated, so the feed binding is skipped before
    // then.
    if (feedViewStub.getBinding() != null) {
      executeBindingsOn(feedViewStub.getBinding());
    }
    executeBindingsOn(layoutBlurryUnpublicProfile);
  }

  /**
   * All bits are set at the start; the constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;
}
