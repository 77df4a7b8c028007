/*
 * Concrete binding for the expired power-account layout. A static table maps five snake_case view
 * ids to slots 1 to 5. The constructor casts those slots to the parent's field types and keeps
 * slot 0, the root frame, for itself. Without variables, rebinding only sets and clears a one-bit
 * dirty flag under the instance lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class LayoutPowerAccountExpiredBindingImpl extends LayoutPowerAccountExpiredBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.btn_membership_action maps to 5, which the constructor casts to Button and
    // passes on as btnMembershipAction.
    sViewsWithIds.put(R.id.membership_content, 1);
    sViewsWithIds.put(R.id.tv_membership_status, 2);
    sViewsWithIds.put(R.id.tv_expired_date, 3);
    sViewsWithIds.put(R.id.tv_thank_you, 4);
    sViewsWithIds.put(R.id.btn_membership_action, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public LayoutPowerAccountExpiredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 6 holds the root at slot 0 and five mapped views, so the highest slot read is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutPowerAccountExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the real view classes in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[5]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root frame's plain tag, and setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the one dirty bit, which hasPendingBindings reports until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Claims success for any id while keeping nothing, because there are no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is no view work to do, so the pass only resets the flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * Begins as -1, dirty everywhere, before the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;
}
