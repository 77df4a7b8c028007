package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Concrete binding for the feature row layout that finds its icon, title and description by id and
 * keeps a dirty flag. The public constructor builds a four-slot array, and the private one casts
 * slots 1 to 3 into the parent's fields. The LinearLayout root in slot 0 is kept only in a private
 * field. The rebind pass clears the flag and nothing else.
 */
public class ViewPowerAccountFeatureItemBindingImpl extends ViewPowerAccountFeatureItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The icon takes slot 1, the title slot 2 and the description slot 3.
   */
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.leftIcon, 1);

      sViewsWithIds.put(R.id.tutorial_title, 2);

      sViewsWithIds.put(R.id.tutorial_description, 3);

  }

  public ViewPowerAccountFeatureItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ViewPowerAccountFeatureItemBindingImpl.sIncludes, ViewPowerAccountFeatureItemBindingImpl.sViewsWithIds));
  }

  private ViewPowerAccountFeatureItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes description before title, so slot 3 precedes slot 2.
    super(bindingComponent, root, 0, (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag left on the root layout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts the first rebind so that hasPendingBindings turns false once it runs.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero flag means a rebind is still outstanding.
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
    // No variables exist, yet any id is reported as accepted.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag is the only work, because no expression is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
