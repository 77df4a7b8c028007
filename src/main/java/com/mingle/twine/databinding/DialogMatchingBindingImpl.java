/*
 * Builds the matching dialog binding from an inflated view. mapBindings walks the tree and returns
 * an eight-element array, with the root FrameLayout at slot 0 and the seven id views at slots 1 to
 * 7 as set in the static table. The private constructor casts each slot to the type the superclass
 * field needs, clears the root tag, registers the binding on the root and queues a first rebind.
 * No variables exist, so the dirty flag is the only state.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import com.mingle.VenezuelaCupid.R;

public class DialogMatchingBindingImpl extends DialogMatchingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // A slot changed here must also be changed in the cast list. For example, heart at slot 5 is
    // cast to LottieAnimationView, and that cast would fail if the slot held a button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(R.id.userMeAvatar, 2);
    sViewsWithIds.put(R.id.userFriendAvatar, 3);
    sViewsWithIds.put(R.id.btnOk, 4);
    sViewsWithIds.put(R.id.heart, 5);
    sViewsWithIds.put(R.id.btnCancel, 6);
    sViewsWithIds.put(R.id.banner, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public DialogMatchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root slot plus seven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogMatchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatButton) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (AppCompatButton) bindings[6]
        , (View) bindings[7]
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
      // Only clears the flag; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
