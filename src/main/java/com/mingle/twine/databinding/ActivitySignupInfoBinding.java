/*
 * Abstract binding for the sign-up info layout, with no view fields; it is used to inflate that
 * layout or to wrap a tree already inflated from it. Each inflate overload resolves to
 * inflateInternal with this layout's resource ID. Each bind overload resolves to the library bind
 * call with the same ID, followed by a cast. Overloads without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class ActivitySignupInfoBinding extends ViewDataBinding {

  protected ActivitySignupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySignupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params and may be null.
   */
  @NonNull
  public static ActivitySignupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupInfoBinding>inflateInternal(inflater, R.layout.activity_signup_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupInfoBinding>inflateInternal(inflater, R.layout.activity_signup_info, null, false, component);
  }

  public static ActivitySignupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignupInfoBinding) bind(component, view, R.layout.activity_signup_info);
  }
}
