/*
 * Finds the nine views of view_charm_item in one pass over the tree, hands them to the abstract
 * parent, and tracks a single dirty bit. The layout exposes no variables or observed fields, so
 * executeBindings only clears that bit. The constructor sets the bit through invalidateAll, which
 * makes a rebind pending from the start.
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
import de.hdodenhof.circleimageview.CircleImageView;

import com.mingle.VenezuelaCupid.R;

public class ViewCharmItemBindingImpl extends ViewCharmItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the index where mapBindings stores its view. Index 0 is the root, so the ids
    // run from 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatarView, 1);
    sViewsWithIds.put(R.id.badgeView, 2);
    sViewsWithIds.put(R.id.messageView, 3);
    sViewsWithIds.put(R.id.nameView, 4);
    sViewsWithIds.put(R.id.onlineIndicator, 5);
    sViewsWithIds.put(R.id.rewardContainer, 6);
    sViewsWithIds.put(R.id.rewardCountView, 7);
    sViewsWithIds.put(R.id.rewardIcon, 8);
    sViewsWithIds.put(R.id.timeView, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewCharmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 10 is the root plus nine views; for example R.id.timeView is stored at
    // bindings[9].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewCharmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means nothing observable is watched, which is consistent with
    // onFieldChange returning false.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (View) bindings[5]
        , (LinearLayout) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[9]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag, after which setRootTag stores this binding on the root so it can be
    // fetched from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is only read and written inside synchronized (this), which keeps the three methods
    // that use it consistent.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // A non-zero flag means invalidateAll has run since the last executeBindings.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable fields exist, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions are evaluated; clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all bits set, but the constructor's invalidateAll replaces it with 0x1 before any
   * read.
   */
  private long mDirtyFlags = -1L;
}
