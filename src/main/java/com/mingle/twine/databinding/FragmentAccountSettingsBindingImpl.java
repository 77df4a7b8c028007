/*
 * Concrete binding for fragment_account_settings. A static table assigns each of seventeen view
 * ids a slot from 1 to 17. mapBindings fills an array from that table, and the constructor casts
 * each slot and passes it to the parent in order. The FrameLayout root stays in slot 0. A single
 * dirty flag, set by invalidateAll and cleared by executeBindings, is the only mutable state,
 * since there are no variables or observable fields.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentAccountSettingsBindingImpl extends FragmentAccountSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers below are the indices the constructor reads. For example, meRootLayout at
    // 15 becomes the fifteenth LinearLayout argument, and changeLanguageText at 17 is cast to
    // AppCompatTextView.
    sViewsWithIds.put(R.id.rateUsItem, 1);
    sViewsWithIds.put(R.id.deleteAccountItem, 2);
    sViewsWithIds.put(R.id.verifyAccountItem, 3);
    sViewsWithIds.put(R.id.changeLanguageItem, 4);
    sViewsWithIds.put(R.id.privacyPolicyItem, 5);
    sViewsWithIds.put(R.id.termsItem, 6);
    sViewsWithIds.put(R.id.codeOfConductItem, 7);
    sViewsWithIds.put(R.id.subscriptionItem, 8);
    sViewsWithIds.put(R.id.logOutGoogleItem, 9);
    sViewsWithIds.put(R.id.pushNotificationItem, 10);
    sViewsWithIds.put(R.id.faqItem, 11);
    sViewsWithIds.put(R.id.contactUsItem, 12);
    sViewsWithIds.put(R.id.resetPasswordItem, 13);
    sViewsWithIds.put(R.id.logoutItem, 14);
    sViewsWithIds.put(R.id.meRootLayout, 15);
    sViewsWithIds.put(R.id.enterKeyToSendSwitch, 16);
    sViewsWithIds.put(R.id.changeLanguageText, 17);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentAccountSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 = seventeen mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentAccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the view type in the layout at that id. Slots 1 to 15 are
    // LinearLayouts, 16 is the SwitchCompat and 17 the text view.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[15]
        , (SwitchCompat) bindings[16]
        , (AppCompatTextView) bindings[17]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapping, before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last so all fields, including mboundView0, exist when the rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flag to 1; hasPendingBindings stays true until executeBindings clears it.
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
    // Ignores the id and value and returns true for any input.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, because the layout has no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
