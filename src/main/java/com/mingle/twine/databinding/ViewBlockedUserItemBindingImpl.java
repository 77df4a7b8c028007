/*
 * Finds the layout's views once, passes them to the abstract parent, and keeps a dirty flag that
 * drives the data binding refresh cycle. No variables or observed fields exist here, so a rebind
 * only clears the flag. invalidateAll, hasPendingBindings and executeBindings all share
 * mDirtyFlags under the instance lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ViewBlockedUserItemBindingImpl extends ViewBlockedUserItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
    // the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvUnblock, 1);
    sViewsWithIds.put(R.id.ivFriendUserAvatar, 2);
    sViewsWithIds.put(R.id.tvFriendUserName, 3);
    sViewsWithIds.put(R.id.imgVerified, 4);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewBlockedUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 5 is the root plus the four views with ids; for example R.id.imgVerified lands
    // in bindings[4].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewBlockedUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observable objects are tracked, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[4]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's view tag, then setRootTag records this binding on the root so it can be
    // looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with hasPendingBindings and executeBindings, which read
    // and clear the flag under the same monitor.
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
    // This class holds no variable fields, so any id is reported as accepted and nothing is
    // stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to push into views. Clearing the flag makes hasPendingBindings return
      // false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set. The field initializer runs before the constructor body, whose
   * invalidateAll then narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;
}
