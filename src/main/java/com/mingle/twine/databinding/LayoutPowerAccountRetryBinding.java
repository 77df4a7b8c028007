/*
 * Gives typed access to a retry layout's LinearLayout and Button, plus static factories that
 * either inflate that layout or bind to a view already inflated from it. Every inflate overload
 * ends in inflateInternal with the same layout resource. Overloads that take no component fill in
 * DataBindingUtil's default component, and the bind pair does the same. The two views reach the
 * final fields only through the protected constructor, which a subclass calls with views it has
 * already looked up.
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

public abstract class LayoutPowerAccountRetryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorView;

  @NonNull
  public final android.widget.Button btnRetry;

  protected LayoutPowerAccountRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout errorView,
      android.widget.Button btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static LayoutPowerAccountRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPowerAccountRetryBinding>inflateInternal(inflater, R.layout.layout_power_account_retry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPowerAccountRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPowerAccountRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view has no parent and its root layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<LayoutPowerAccountRetryBinding>inflateInternal(inflater, R.layout.layout_power_account_retry, null, false, component);
  }

  public static LayoutPowerAccountRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPowerAccountRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout; the cast assumes the binding found for
    // that view is of this type.
    return (LayoutPowerAccountRetryBinding) bind(component, view, R.layout.layout_power_account_retry);
  }
}
