/*
 * Gives typed access to seventeen views in the fragment_account_settings layout. Fifteen are
 * LinearLayout rows, followed by a switch and a text view. Callers create it by inflating the
 * layout or by binding an existing root; the overloads without a component substitute
 * DataBindingUtil's default, and each path ends in a ViewDataBinding helper. The fields are final
 * and set only through the constructor, whose parameter order must match the slots the subclass
 * reads. The binding sets no listeners and binds no values, so click handling and the switch state
 * belong to whatever code holds the instance.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rateUsItem;

  @NonNull
  public final LinearLayout deleteAccountItem;

  @NonNull
  public final LinearLayout verifyAccountItem;

  @NonNull
  public final LinearLayout changeLanguageItem;

  @NonNull
  public final LinearLayout privacyPolicyItem;

  @NonNull
  public final LinearLayout termsItem;

  @NonNull
  public final LinearLayout codeOfConductItem;

  @NonNull
  public final LinearLayout subscriptionItem;

  @NonNull
  public final LinearLayout logOutGoogleItem;

  @NonNull
  public final LinearLayout pushNotificationItem;

  @NonNull
  public final LinearLayout faqItem;

  @NonNull
  public final LinearLayout contactUsItem;

  @NonNull
  public final LinearLayout resetPasswordItem;

  @NonNull
  public final LinearLayout logoutItem;

  /**
   * Despite its name this is not the binding's root: the root is a FrameLayout kept in the
   * subclass, and this row comes from slot 15.
   */
  @NonNull
  public final LinearLayout meRootLayout;

  /**
   * The switch's checked state is not bound or observed here; code using this field must read and
   * set it directly.
   */
  @NonNull
  public final SwitchCompat enterKeyToSendSwitch;

  /**
   * The only text view exposed, taken from slot 17.
   */
  @NonNull
  public final AppCompatTextView changeLanguageText;

  /**
   * Parameter order is fixed by the subclass, which passes bindings[1] through bindings[17] in
   * sequence. The first fifteen share the LinearLayout type, so reordering them would compile but
   * attach each field to the wrong row.
   */
  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rateUsItem, LinearLayout deleteAccountItem, LinearLayout verifyAccountItem, LinearLayout changeLanguageItem, LinearLayout privacyPolicyItem, LinearLayout termsItem, LinearLayout codeOfConductItem, LinearLayout subscriptionItem, LinearLayout logOutGoogleItem, LinearLayout pushNotificationItem, LinearLayout faqItem, LinearLayout contactUsItem, LinearLayout resetPasswordItem, LinearLayout logoutItem, LinearLayout meRootLayout, SwitchCompat enterKeyToSendSwitch, AppCompatTextView changeLanguageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateUsItem = rateUsItem;
    this.deleteAccountItem = deleteAccountItem;
    this.verifyAccountItem = verifyAccountItem;
    this.changeLanguageItem = changeLanguageItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.termsItem = termsItem;
    this.codeOfConductItem = codeOfConductItem;
    this.subscriptionItem = subscriptionItem;
    this.logOutGoogleItem = logOutGoogleItem;
    this.pushNotificationItem = pushNotificationItem;
    this.faqItem = faqItem;
    this.contactUsItem = contactUsItem;
    this.resetPasswordItem = resetPasswordItem;
    this.logoutItem = logoutItem;
    this.meRootLayout = meRootLayout;
    this.enterKeyToSendSwitch = enterKeyToSendSwitch;
    this.changeLanguageText = changeLanguageText;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated settings
    // tree.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller is responsible for attaching the returned view.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, null, false, component);
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_account_settings inflation, because the result is cast
    // to this type.
    return (FragmentAccountSettingsBinding) bind(component, view, R.layout.fragment_account_settings);
  }
}
