/*
 * Builds the account settings binding by mapping the inflated view tree into a seven-slot array,
 * casting slots into the parent's fields and binding the included ad banner when it is present.
 * There are no variables or observables, so the dirty flag only goes to 1 after invalidateAll and
 * back to 0 after executeBindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;

public class ActivityAccountSettingsBindingImpl extends ActivityAccountSettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids listed here fill slots 3 to 6; slots 0 to 2 hold the root LinearLayout, the content
   * FrameLayout and the banner view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutAppBar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.container, 6);
  }

  private final LinearLayout mboundView0;

  private final ViewAdBannerBinding mboundView2;

  private long mDirtyFlags = -1L;

  public ActivityAccountSettingsBindingImpl(DataBindingComponent bindingComponent,
                                            View root) {
    // The size 7 must exceed the highest slot used, 6, or the container lookup would fall outside
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityAccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[6], (FrameLayout) bindings[1],
        (AppBarLayout) bindings[3], (Toolbar) bindings[4], (TextView) bindings[5]);
    this.contentLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 may be empty, in which case no banner binding is made and mboundView2 stays null.
    this.mboundView2 = bindings[2] != null ? ViewAdBannerBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
    // Leaves hasPendingBindings true until the scheduled pass runs executeBindings.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
