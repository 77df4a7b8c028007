/*
 * Concrete binding for the grid native ad layout. A static table links eight view ids to array
 * slots 1 through 8, and mapBindings walks the inflated tree once to fill that array. The
 * constructor then casts each slot to its view type and passes it up. With no variables, the
 * rebind cycle only sets and clears a dirty flag under the instance lock.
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

import com.mingle.VenezuelaCupid.R;

public class LayoutNativeAdGridBindingImpl extends LayoutNativeAdGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes the constructor reads; for example, R.id.ctaButton maps
    // to 5, and bindings[5] is cast to Button.
    sViewsWithIds.put(R.id.nativeAdView, 1);
    sViewsWithIds.put(R.id.sponsoredText, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
    sViewsWithIds.put(R.id.ratingBar, 4);
    sViewsWithIds.put(R.id.ctaButton, 5);
    sViewsWithIds.put(R.id.iconView, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.adContainer, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public LayoutNativeAdGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 9 is the root at slot 0 plus eight mapped views, one more than the highest index
    // used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutNativeAdGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (NativeAdView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (RatingBar) bindings[4]
        , (Button) bindings[5]
        , (NativeIconView) bindings[6]
        , (TextView) bindings[7]
        , (FrameLayout) bindings[8]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root frame's plain tag, and setRootTag then ties this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the one dirty bit, and requestRebind schedules a pass that ends in executeBindings.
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
    // Returns true for every id while keeping nothing, because there are no variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions to evaluate, so the pass just clears the flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * Begins as -1, all bits dirty, before the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;
}
