package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.CountDownTimerView;

/**
 * Concrete binding for the subscription item layout. It resolves nine ids plus the root into a
 * ten-slot array and passes them to the parent in the parent's own parameter order. The root
 * ConstraintLayout in slot 0 becomes the public root field. The constructor clears that view's tag
 * through the field and invalidates all bindings. With no variables or observable fields, the
 * rebind pass does nothing but clear mDirtyFlags.
 */
public class ViewPowerAccountSubscriptionItemBindingImpl extends ViewPowerAccountSubscriptionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The ids run from duration in slot 1 to monthly cost in slot 9, in layout order.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so the binding counts as pending until executed.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvDuration, 1);

      sViewsWithIds.put(R.id.tvLabel, 2);

      sViewsWithIds.put(R.id.bonusGroup, 3);

      sViewsWithIds.put(R.id.coinBonusText, 4);

      sViewsWithIds.put(R.id.priceGroup, 5);

      sViewsWithIds.put(R.id.tvPrice, 6);

      sViewsWithIds.put(R.id.tvCountdown, 7);

      sViewsWithIds.put(R.id.tvOriginalPrice, 8);

      sViewsWithIds.put(R.id.tvMonthlyCost, 9);

  }

  public ViewPowerAccountSubscriptionItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots: nine ids plus the root; a lower count would leave later slots out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, ViewPowerAccountSubscriptionItemBindingImpl.sIncludes, ViewPowerAccountSubscriptionItemBindingImpl.sViewsWithIds));
  }

  private ViewPowerAccountSubscriptionItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, bonusGroup
    // comes from slot 3, countdown from slot 7 and price from slot 6. Reordering any of them would
    // put a view in the wrong field or break a cast.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[5]
        , (CountDownTimerView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        );
    // The root field was just filled from slot 0, so this clears the root view's tag.
    this.root.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind.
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
    // Every id is reported as set, though nothing is kept.
    return true;
  }

  @Override
  protected void executeBindings() {
    // The only work is resetting the flag, so pending bindings end here.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
