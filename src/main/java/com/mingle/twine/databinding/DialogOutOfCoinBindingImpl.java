/*
 * Builds the out-of-coin dialog binding. The static table gives nine view ids the slots 1 to 9,
 * mapBindings returns a ten-element array with the root FrameLayout at slot 0, and the private
 * constructor casts each slot to the superclass's parameter type in order. The root tag is
 * cleared, the binding is stored on the root and a first rebind is queued. With no variables, that
 * rebind only clears the dirty flag.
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

public class DialogOutOfCoinBindingImpl extends DialogOutOfCoinBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgClose, 1);
    sViewsWithIds.put(R.id.layoutOr, 2);
    sViewsWithIds.put(R.id.layoutGetFreeCoin, 3);
    sViewsWithIds.put(R.id.itemWatchAds, 4);
    sViewsWithIds.put(R.id.tvWatchAds, 5);
    sViewsWithIds.put(R.id.itemRewardedSurvey, 6);
    sViewsWithIds.put(R.id.itemSayHiFree, 7);
    // layoutCoinPackages at slot 8 is the only slot cast to LinearLayout, so the view at this id
    // must be one.
    sViewsWithIds.put(R.id.layoutCoinPackages, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public DialogOutOfCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers the root at slot 0 and the highest id slot, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogOutOfCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (LinearLayout) bindings[8]
        , (View) bindings[9]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Returns true from construction until the queued rebind runs executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can mark the binding dirty.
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
