/*
 * Abstract binding for the random reward layout, exposing its toolbar as a final field and
 * offering static factories. Each inflate overload ends in inflateInternal with this layout's
 * resource ID. Each bind overload ends in the library bind call with the same ID and casts the
 * result to this type. Overloads without a component argument use DataBindingUtil's default
 * component, and the concrete subclass supplies the toolbar it finds by view ID.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ActivityRandomRewardBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  protected ActivityRandomRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRandomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static ActivityRandomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRandomRewardBinding>inflateInternal(inflater, R.layout.activity_random_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRandomRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRandomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRandomRewardBinding>inflateInternal(inflater, R.layout.activity_random_reward, null, false, component);
  }

  public static ActivityRandomRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRandomRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRandomRewardBinding) bind(component, view, R.layout.activity_random_reward);
  }
}
