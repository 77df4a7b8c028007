/*
 * Exposes the views of a power-account package layout: an icon, seven AppCompat text views and a
 * LinearLayout named packageLayout. Callers inflate layout_power_account_package, with or without
 * a parent, or bind an existing root of it. Any overload without a component falls back to the
 * default binding component. The data-binding library then builds the concrete subclass, which
 * passes the nine views to the protected constructor in parameter order.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutPowerAccountPackageBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final AppCompatImageView ivPackageIcon;

  @NonNull
  public final AppCompatTextView tvDurationUnit;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPricePerDuration;

  @NonNull
  public final AppCompatTextView tvRecurring;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final LinearLayout packageLayout;

  protected LayoutPowerAccountPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvBadge, AppCompatImageView ivPackageIcon, AppCompatTextView tvDurationUnit, AppCompatTextView tvOriginalPrice, AppCompatTextView tvPrice, AppCompatTextView tvPricePerDuration, AppCompatTextView tvRecurring, AppCompatTextView tvSave, LinearLayout packageLayout) {
    // Parameters must arrive in this order, since the caller fills them positionally; nine views
    // follow the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBadge = tvBadge;
    this.ivPackageIcon = ivPackageIcon;
    this.tvDurationUnit = tvDurationUnit;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPricePerDuration = tvPricePerDuration;
    this.tvRecurring = tvRecurring;
    this.tvSave = tvSave;
    this.packageLayout = packageLayout;
  }

  @NonNull
  public static LayoutPowerAccountPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, which suits a list adapter
    // that adds the row itself.
    return ViewDataBinding.<LayoutPowerAccountPackageBinding>inflateInternal(inflater, R.layout.layout_power_account_package, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPowerAccountPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so root layout parameters stay unresolved until the view is added to a
    // container.
    return ViewDataBinding.<LayoutPowerAccountPackageBinding>inflateInternal(inflater, R.layout.layout_power_account_package, null, false, component);
  }

  public static LayoutPowerAccountPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerAccountPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on the root view of layout_power_account_package only; the library finds the binding
    // for that layout id and the cast narrows it.
    return (LayoutPowerAccountPackageBinding) bind(component, view, R.layout.layout_power_account_package);
  }
}
