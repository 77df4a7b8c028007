/*
 * Maps the code of conduct layout into six slots: a CoordinatorLayout root at 0, an inner
 * LinearLayout at 1, an included ad banner at 2 and the listed ids at 3 to 5. It casts those slots
 * into the parent's fields and keeps the LinearLayout and the banner binding private.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityCodeOfConductBindingImpl extends ActivityCodeOfConductBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tw_feedback_title, 4);
    sViewsWithIds.put(R.id.layoutWebContent, 5);
  }

  /**
   * Despite its name, this field holds slot 1, the LinearLayout inside the root, not slot 0.
   */
  private final LinearLayout mboundView0;

  private final ViewAdBannerBinding mboundView2;

  private long mDirtyFlags = -1L;

  public ActivityCodeOfConductBindingImpl(DataBindingComponent bindingComponent,
                                          View root) {
    // Six slots span indices 0 to 5, the highest being layoutWebContent at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityCodeOfConductBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (FrameLayout) bindings[5],
        (Toolbar) bindings[3], (TextView) bindings[4]);
    this.rootLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[1];
    this.mboundView0.setTag(null);
    // When slot 2 is empty, the banner binding is skipped and the field stays null.
    this.mboundView2 = bindings[2] != null ? ViewAdBannerBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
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
      // Setting 1 after the initial -1 keeps hasPendingBindings true until executeBindings sets
      // the flags to zero.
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
