/*
 * Builds the country selection binding from an eleven-slot mapping of the inflated layout. Slot 0
 * is the CoordinatorLayout root, slot 1 an inner LinearLayout, slot 2 an optional ad banner and
 * slots 3 to 10 the listed ids; the constructor casts these into the parent's fields. There are no
 * variables, so a binding pass only resets the dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mingle.VenezuelaCupid.R;

public class ActivityCountrySelectionBindingImpl extends ActivityCountrySelectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.layoutContent, 5);
    sViewsWithIds.put(R.id.layout1, 6);
    sViewsWithIds.put(R.id.et_search, 7);
    sViewsWithIds.put(R.id.ib_clear_search, 8);
    sViewsWithIds.put(R.id.line, 9);
    sViewsWithIds.put(R.id.rv_country, 10);
  }

  private final LinearLayout mboundView0;

  private final ViewAdBannerBinding mboundView2;

  private long mDirtyFlags = -1L;

  public ActivityCountrySelectionBindingImpl(DataBindingComponent bindingComponent,
                                             View root) {
    // Eleven slots cover index 10, where rv_country lands; the count must grow if a higher slot is
    // added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCountrySelectionBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
    // Each argument picks its slot by id: searchEditText is slot 7 (et_search), divider is slot 9
    // (line) and rootLayout is slot 0.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (EditText) bindings[7],
        (ImageButton) bindings[8], (LinearLayout) bindings[6], (ConstraintLayout) bindings[5],
        (CoordinatorLayout) bindings[0], (View) bindings[9], (RecyclerView) bindings[10],
        (Toolbar) bindings[4]);
    this.rootLayout.setTag(null);
    // Slot 1 is stored here, not slot 0, which has already become rootLayout.
    this.mboundView0 = (LinearLayout) bindings[1];
    this.mboundView0.setTag(null);
    // If slot 2 holds no banner view, no nested binding is made and the field is null.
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
    // Every id is reported as handled, because this binding declares no variables to check it
    // against.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
