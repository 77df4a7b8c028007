package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Concrete binding for the power account view. The root layout from slot 0 becomes the public root
 * field, and the description from slot 1 sits beside it. The private constructor clears the root
 * tag through that field and then invalidates all bindings. Since the layout declares no
 * variables, the rebind pass only clears mDirtyFlags.
 */
public class ViewPowerAccountBindingImpl extends ViewPowerAccountBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Holds one entry for the description id in slot 1; the root needs no id because slot 0 is
   * always the root.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so the binding counts as pending until its first execution.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvPowerAccountDesc, 1);

  }

  public ViewPowerAccountBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root and the description.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ViewPowerAccountBindingImpl.sIncludes, ViewPowerAccountBindingImpl.sViewsWithIds));
  }

  private ViewPowerAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // This uses the parent's root field, which was just filled from slot 0, so the root tag is
    // cleared without a separate local field.
    this.root.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind.
    this.invalidateAll();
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
    // Returns true for any id and ignores the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // The whole pass is a flag reset, since no view depends on data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
