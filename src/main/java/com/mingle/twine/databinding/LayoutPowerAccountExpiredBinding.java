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

  protected LayoutPowerAccountExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPowerAccountExpiredBinding>inflateInternal(inflater, R.layout.layout_power_account_expired, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPowerAccountExpiredBinding>inflateInternal(inflater, R.layout.layout_power_account_expired, null, false, component);
  }

  public static LayoutPowerAccountExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerAccountExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPowerAccountExpiredBinding) bind(component, view, R.layout.layout_power_account_expired);
  }
}
