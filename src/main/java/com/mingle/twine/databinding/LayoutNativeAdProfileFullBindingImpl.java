/*
 * Concrete binding for the full profile native ad layout. Its static table assigns nine view ids
 * to slots 1 through 9. The constructor reads the filled array back with a cast for each slot and
 * passes the views to the parent, keeping slot 0, the root frame, for itself. With no variables,
 * invalidateAll, hasPendingBindings and executeBindings only move a single dirty flag, guarded by
 * the instance lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.appodeal.ads.nativead.NativeMediaView;

import com.mingle.VenezuelaCupid.R;

public class LayoutNativeAdProfileFullBindingImpl extends LayoutNativeAdProfileFullBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.nativeMediaView maps to 8, which the constructor casts from bindings[8] to
    // NativeMediaView.
    sViewsWithIds.put(R.id.nativeAdsMasterView, 1);
    sViewsWithIds.put(R.id.appNameText, 2);
    sViewsWithIds.put(R.id.ratingBar, 3);
    sViewsWithIds.put(R.id.callToActionButton, 4);
    sViewsWithIds.put(R.id.nativeIconView, 5);
    sViewsWithIds.put(R.id.adAttributionView, 6);
    sViewsWithIds.put(R.id.adChoiceView, 7);
    sViewsWithIds.put(R.id.nativeMediaView, 8);
    sViewsWithIds.put(R.id.appDescriptionText, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public LayoutNativeAdProfileFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 10 is the root plus nine mapped views, so the highest slot read, 9, stays in
    // range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutNativeAdProfileFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every cast must match the view class declared in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (NativeAdView) bindings[1]
        , (TextView) bindings[2]
        , (RatingBar) bindings[3]
        , (Button) bindings[4]
        , (NativeIconView) bindings[5]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[7]
        , (NativeMediaView) bindings[8]
        , (TextView) bindings[9]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the plain tag on the root frame, and setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks one pending bit, so hasPendingBindings returns true until the requested pass runs.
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
    // Reports any id as set without storing it, because no variables are declared here.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is evaluated; resetting to 0 is all a pass does.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts fully dirty at -1 and becomes 1 once the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
}
