/*
 * Builds the view_get_coins binding by walking the inflated tree once. The walk places the root at
 * slot 0 and each id-bearing view at the slot given by sViewsWithIds, and the constructor then
 * casts slots 1 to 16 into the parent's constructor. After that it tags the root with itself and
 * marks itself dirty. With no variables or observed fields in the layout, a rebind only clears
 * mDirtyFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public class ViewGetCoinsBindingImpl extends ViewGetCoinsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor; for example, slot 8 is cast to
    // SwipeRefreshLayout, so a view of another type under that id throws ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.FragmentMyFansBinding, 1);
    sViewsWithIds.put(R.id.coinsLayout, 2);
    sViewsWithIds.put(R.id.upgradeLayout, 3);
    sViewsWithIds.put(R.id.tvGetCoinsDuration, 4);
    sViewsWithIds.put(R.id.tvCoinsNumber, 5);
    sViewsWithIds.put(R.id.tvDiscountedCoinsNumber, 6);
    sViewsWithIds.put(R.id.layoutNumCoins, 7);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
    sViewsWithIds.put(R.id.powerAccountView, 9);
    sViewsWithIds.put(R.id.emptyLayout, 10);
    sViewsWithIds.put(R.id.listView, 11);
    sViewsWithIds.put(R.id.powerAccountLayout, 12);
    sViewsWithIds.put(R.id.getCoinsView, 13);
    sViewsWithIds.put(R.id.uploadButton, 14);
    sViewsWithIds.put(R.id.closeButton, 15);
    sViewsWithIds.put(R.id.powerAccountDescView, 16);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewGetCoinsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root at 0 plus the sixteen mapped views at 1 through 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ViewGetCoinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[7]
        , (SwipeRefreshLayout) bindings[8]
        , (View) bindings[9]
        , (LinearLayout) bindings[10]
        , (RecyclerView) bindings[11]
        , (LinearLayout) bindings[12]
        , (View) bindings[13]
        , (AppCompatButton) bindings[14]
        , (AppCompatButton) bindings[15]
        , (AppCompatTextView) bindings[16]
    );
    // Slot 0 is the layout root, so this cast requires the root to be a FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind through requestRebind; hasPendingBindings reports
    // true until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Every id is accepted and its value discarded, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed (the parent was given a count of 0), so no change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
