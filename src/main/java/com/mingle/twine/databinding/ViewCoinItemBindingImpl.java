/*
 * Finds the seven views of view_coin_item, passes them to the abstract parent, and keeps one dirty
 * bit for the refresh cycle. With no variables or observed fields, a rebind does nothing but clear
 * the bit. invalidateAll sets the bit, hasPendingBindings reads it and executeBindings clears it,
 * all under the instance lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ViewCoinItemBindingImpl extends ViewCoinItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The array that mapBindings fills is indexed by these values; slot 0 is reserved for the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coinImage, 1);
    sViewsWithIds.put(R.id.priceText, 2);
    sViewsWithIds.put(R.id.coinsText, 3);
    sViewsWithIds.put(R.id.extraCoinsLayout, 4);
    sViewsWithIds.put(R.id.extraCoinsText, 5);
    sViewsWithIds.put(R.id.labelText, 6);
    sViewsWithIds.put(R.id.originalPriceText, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewCoinItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 8 is the root plus seven views; for example R.id.originalPriceText is placed in
    // bindings[7].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewCoinItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observables are registered, so onFieldChange is never expected
    // to report a change.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag on the root, then setRootTag attaches this binding to the root for later
    // lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Puts the binding in the pending state so the first rebind clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The monitor keeps this write and the reads in hasPendingBindings consistent.
    synchronized (this) {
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
    // There are no variables to hold, so the call succeeds for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 is all this rebind does; hasPendingBindings returns false afterward.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor lowers it to 0x1.
   */
  private long mDirtyFlags = -1L;
}
