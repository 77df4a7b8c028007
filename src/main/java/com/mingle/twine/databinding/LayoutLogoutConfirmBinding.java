/*
 * Typed holder for the logout-confirm layout, which exposes a logout button and a cancel button as
 * public final fields. The inflate overloads create the layout by id through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutLogoutConfirmBinding extends ViewDataBinding {
  /**
   * These hold the views with ids logout_button and cancel_button; the Impl maps each id to its
   * camel-case field.
   */
  public final android.widget.Button logoutButton;
  public final android.widget.Button cancelButton;


  /**
   * logoutButton and cancelButton arrive as slots 1 and 2 in the Impl's table.
   */
  protected LayoutLogoutConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button logoutButton, android.widget.Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static LayoutLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view joins root or only uses its layout parameters.
    return ViewDataBinding.<LayoutLogoutConfirmBinding>inflateInternal(inflater, R.layout.layout_logout_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<LayoutLogoutConfirmBinding>inflateInternal(inflater, R.layout.layout_logout_confirm, null, false, component);
  }

  public static LayoutLogoutConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLogoutConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from layout_logout_confirm.
    return (LayoutLogoutConfirmBinding) bind(component, view, R.layout.layout_logout_confirm);
  }
}
