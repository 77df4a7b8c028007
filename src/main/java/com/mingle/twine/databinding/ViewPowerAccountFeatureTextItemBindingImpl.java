package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Concrete binding for the feature text row. It takes the root from slot 0 and the feature text
 * view from slot 1 of a two-slot array. The private constructor hands the text view to the parent
 * and keeps the root LinearLayout in its own field. It then clears the root tag and invalidates
 * all bindings. The rebind pass only clears the dirty flag, because the layout has no variables.
 */
public class ViewPowerAccountFeatureTextItemBindingImpl extends ViewPowerAccountFeatureTextItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Holds one entry for the feature text id in slot 1.
   */
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;

  /**
   * Set to all ones, so a new binding counts as pending.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvFeature, 1);

  }

  public ViewPowerAccountFeatureTextItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots, for the root and the text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ViewPowerAccountFeatureTextItemBindingImpl.sIncludes, ViewPowerAccountFeatureTextItemBindingImpl.sViewsWithIds));
  }

  private ViewPowerAccountFeatureTextItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the tag left on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Stays true until executeBindings resets the flag.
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
    // Accepts any id without storing a value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // No view updates happen; only the flag is reset.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
