/*
 * Builds DialogUnlockViewedMeConfirmBinding from an inflated tree whose root must be a
 * FrameLayout. mapBindings uses sViewsWithIds to fill a seven-slot array with the root and six
 * views: two ImageViews, a TextViewWithImages, a Button and two TextViews, all platform or app
 * widget types. Those six are cast and handed to the parent constructor in slot order. Then the
 * root is tagged and invalidateAll marks the binding dirty. No variables or observed fields exist,
 * so executeBindings only clears mDirtyFlags under this object's lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mingle.twine.views.customviews.TextViewWithImages;

import com.mingle.VenezuelaCupid.R;

public class DialogUnlockViewedMeConfirmBindingImpl extends DialogUnlockViewedMeConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root; the six ids fill slots 1 to 6, e.g. titleText in slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatarIcon, 1);
    sViewsWithIds.put(R.id.viewedMeText, 2);
    sViewsWithIds.put(R.id.unlockButton, 3);
    sViewsWithIds.put(R.id.lockIcon, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.descriptionText, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public DialogUnlockViewedMeConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 = root slot plus six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogUnlockViewedMeConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in slot order: avatar image, viewed-me text, unlock button, lock image, title,
    // description. A layout view of another type throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextViewWithImages) bindings[2]
        , (Button) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 in mDirtyFlags with 1 and schedules the first pass.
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
    // Accepts every variable id, returning true without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Any non-zero value means a pass is pending, as hasPendingBindings reports; executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1L;
}
