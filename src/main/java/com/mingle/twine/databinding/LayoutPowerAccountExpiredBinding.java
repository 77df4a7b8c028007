/*
 * Exposes five views of the expired power-account layout: a LinearLayout container, three text
 * views and a button. Callers either inflate layout_power_account_expired or bind a view already
 * inflated from it. Each overload without a component fills in the default binding component. They
 * all delegate to the data-binding library, which builds the concrete subclass and fills the final
 * fields through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutPowerAccountExpiredBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout membershipContent;

  @NonNull
  public final android.widget.TextView tvMembershipStatus;

  @NonNull
  public final android.widget.TextView tvExpiredDate;

  @NonNull
  public final android.widget.TextView tvThankYou;

  @NonNull
  public final android.widget.Button btnMembershipAction;

  protected LayoutPowerAccountExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout membershipContent,
      android.widget.TextView tvMembershipStatus,
      android.widget.TextView tvExpiredDate,
      android.widget.TextView tvThankYou,
      android.widget.Button btnMembershipAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membershipContent = membershipContent;
    this.tvMembershipStatus = tvMembershipStatus;
    this.tvExpiredDate = tvExpiredDate;
    this.tvThankYou = tvThankYou;
    this.btnMembershipAction = btnMembershipAction;
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; either way the binding is
    // returned, with its root view available from getRoot.
    return ViewDataBinding.<LayoutPowerAccountExpiredBinding>inflateInternal(inflater, R.layout.layout_power_account_expired, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller supplies the container later.
    return ViewDataBinding.<LayoutPowerAccountExpiredBinding>inflateInternal(inflater, R.layout.layout_power_account_expired, null, false, component);
  }

  public static LayoutPowerAccountExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerAccountExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_power_account_expired; the cast assumes the library
    // returns a binding for that layout.
    return (LayoutPowerAccountExpiredBinding) bind(component, view, R.layout.layout_power_account_expired);
  }
}
