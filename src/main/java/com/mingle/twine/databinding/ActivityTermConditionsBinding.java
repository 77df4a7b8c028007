/*
 * Abstract binding for the terms and conditions layout, exposing five views as final fields: a
 * CoordinatorLayout, a FrameLayout, the toolbar and two TextViews. A subclass constructor supplies
 * the views. The static inflate and bind overloads route to the library's inflateInternal or bind
 * call with this layout's resource ID, and the shorter overloads pass DataBindingUtil's default
 * component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ActivityTermConditionsBinding extends ViewDataBinding {

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout webContentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView titleView;

  /**
   * Views arrive in a fixed order: rootLayout, webContentLayout, toolbar, versionView, titleView.
   * versionView and titleView share a type, so swapping them would compile but bind the wrong text
   * view.
   */
  protected ActivityTermConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout, FrameLayout webContentLayout, Toolbar toolbar, TextView versionView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.webContentLayout = webContentLayout;
    this.toolbar = toolbar;
    this.versionView = versionView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTermConditionsBinding>inflateInternal(inflater, R.layout.activity_term_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTermConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null for the parent and false for attachToRoot, so the root view comes back detached.
    return ViewDataBinding.<ActivityTermConditionsBinding>inflateInternal(inflater, R.layout.activity_term_conditions, null, false, component);
  }

  public static ActivityTermConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result to this type for a view tree inflated from the terms and conditions
   * layout.
   */
  public static ActivityTermConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTermConditionsBinding) bind(component, view, R.layout.activity_term_conditions);
  }
}
