/*
 * Binds the free-chat confirm dialog layout to typed view fields; the layout has no variables.
 * mapBindings fills a nine-element array using the static id table, and the private constructor
 * hands slots 1 to 8 to the superclass in table order. Slot 0 is the root FrameLayout. The dirty
 * flag only records that a rebind is queued: invalidateAll sets it and executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogFreeChatConfirmBindingImpl extends DialogFreeChatConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings returns. The slots must match
    // the casts in the private constructor; for example, titleText at slot 7 becomes a TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeIcon, 1);
    sViewsWithIds.put(R.id.firstButton, 2);
    sViewsWithIds.put(R.id.secondButton, 3);
    sViewsWithIds.put(R.id.thirdButton, 4);
    sViewsWithIds.put(R.id.image, 5);
    sViewsWithIds.put(R.id.spacer, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.messageText, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public DialogFreeChatConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the highest slot, 8, plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogFreeChatConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (ImageView) bindings[5]
        , (Space) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then stores this binding on the root view.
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
