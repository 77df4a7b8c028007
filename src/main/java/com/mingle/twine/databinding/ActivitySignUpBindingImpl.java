/*
 * Concrete binding for the sign-up layout. The static table gives each of thirteen view IDs a slot
 * from 1 to 13, and mapBindings fills a fourteen-slot array with slot 0 for the root FrameLayout.
 * The private constructor casts each slot to the parent's field type, in the parent's parameter
 * order. After construction the binding only tracks a dirty flag, because it has no variables or
 * observed fields.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.termsPrivacyText, 1);
    sViewsWithIds.put(R.id.logoImage, 2);
    // Field and ID names differ here: this slot becomes the parent's googleButton, and slot 5
    // below becomes emailButton.
    sViewsWithIds.put(R.id.btnGoogle, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.btnEmail, 5);
    sViewsWithIds.put(R.id.emailLogo, 6);
    sViewsWithIds.put(R.id.signUpEmailButton, 7);
    sViewsWithIds.put(R.id.signUpEmailLogo, 8);
    sViewsWithIds.put(R.id.googleLogo, 9);
    sViewsWithIds.put(R.id.orLayout, 10);
    sViewsWithIds.put(R.id.contentLayout, 11);
    sViewsWithIds.put(R.id.languageLayout, 12);
    sViewsWithIds.put(R.id.languageText, 13);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is one root slot plus the thirteen ID entries; it must stay one more than the highest
    // slot in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast assumes the view at that ID has the stated type; a layout change that swaps a
    // widget class fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatButton) bindings[3]
        , (View) bindings[4]
        , (AppCompatButton) bindings[5]
        , (View) bindings[6]
        , (AppCompatButton) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (AppCompatTextView) bindings[13]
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
