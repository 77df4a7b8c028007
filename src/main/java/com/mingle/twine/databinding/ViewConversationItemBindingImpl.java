/*
 * Finds the eight views of view_conversation_item, hands them to the abstract parent, and keeps a
 * one-bit dirty flag for the rebind cycle. No variables or observed fields exist, so
 * executeBindings just clears the flag. invalidateAll, hasPendingBindings and executeBindings
 * coordinate through mDirtyFlags under the instance lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import com.mingle.VenezuelaCupid.R;

public class ViewConversationItemBindingImpl extends ViewConversationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to their slots in the bindings array; slot 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unmatchMenu, 1);
    sViewsWithIds.put(R.id.swipeContentLayout, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.deleteMenu, 4);
    sViewsWithIds.put(R.id.avatarImage, 5);
    sViewsWithIds.put(R.id.nameText, 6);
    sViewsWithIds.put(R.id.messageText, 7);
    sViewsWithIds.put(R.id.unreadCountText, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewConversationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root plus eight views; for example R.id.unreadCountText lands in bindings[8].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observables are registered, so onFieldChange is not expected
    // to fire.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (SwipeHorizontalLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (View) bindings[4]
        , (CircleImageView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Makes a rebind pending so the first executeBindings runs and clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the same lock that hasPendingBindings and executeBindings use.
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
    // With no variable fields, the call accepts any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No views take bound values, so resetting the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
}
