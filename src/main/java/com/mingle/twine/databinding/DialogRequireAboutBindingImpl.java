/*
 * Builds the require-about dialog binding. The static table assigns nine view ids to slots 1 to 9,
 * and mapBindings returns a ten-element array with the root FrameLayout at slot 0. The private
 * constructor casts each slot and passes them to the superclass in order. The root tag is cleared,
 * the binding is stored on the root and a first rebind is queued. With no variables, the rebind
 * only clears the dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogRequireAboutBindingImpl extends DialogRequireAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.positiveButton, 1);
    sViewsWithIds.put(R.id.negativeButton, 2);
    // aboutEditText at slot 3 is cast to AppCompatEditText and contentLayout at slot 4 to
    // ConstraintLayout, so the views at these ids must be of those types.
    sViewsWithIds.put(R.id.aboutEditText, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.startIcon, 5);
    sViewsWithIds.put(R.id.endIcon, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.subtitleText, 8);
    sViewsWithIds.put(R.id.counterText, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public DialogRequireAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers the root at slot 0 and the highest id slot, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogRequireAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 6 are both AppCompatImageView and slots 7 to 9 are all AppCompatTextView.
    // Reordering arguments within either group still compiles but hands the superclass the wrong
    // views.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[1]
        , (AppCompatButton) bindings[2]
        , (AppCompatEditText) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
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
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
