package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Concrete binding for the place detail layout that finds its name and location views and keeps a
 * dirty flag for the rebind cycle. The public constructor builds a three-slot array through
 * mapBindings. The private one passes two slots to the parent, clears the root tag and calls
 * invalidateAll. With no variables or expressions, executeBindings does nothing beyond clearing
 * the flag.
 */
public class ViewPlaceDetailBindingImpl extends ViewPlaceDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The name id takes slot 1 and the location id slot 2, after the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvPlaceName, 1);

      sViewsWithIds.put(R.id.tvPlaceLocation, 2);

  }

  public ViewPlaceDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root plus the two ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ViewPlaceDetailBindingImpl.sIncludes, ViewPlaceDetailBindingImpl.sViewsWithIds));
  }

  private ViewPlaceDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects location first, so slot 2 comes before slot 1 here; swapping them would
    // show the name in the location field.
    super(bindingComponent, root, 0, (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Drops the tag left on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Stays true from construction until executeBindings has run.
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:  {
        return false;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, but nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag, because no views are bound to data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
