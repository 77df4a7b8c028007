/*
 * Gives typed access to the single view with an id in the view_content_main layout, a
 * BottomNavigationView. inflate creates the layout and binds it, and bind wraps a view already
 * inflated from it. Both go through ViewDataBinding with R.layout.view_content_main.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mingle.VenezuelaCupid.R;

public abstract class ViewContentMainBinding extends ViewDataBinding {
  /**
   * The layout id bottom_navigation is exposed under the camel-case field name bottomNavigation.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  protected ViewContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public static ViewContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ViewContentMainBinding>inflateInternal(inflater, R.layout.view_content_main, root, attachToRoot, component);
  }

  @NonNull
  public static ViewContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The views come back detached, with no parent to supply layout params.
    return ViewDataBinding.<ViewContentMainBinding>inflateInternal(inflater, R.layout.view_content_main, null, false, component);
  }

  public static ViewContentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewContentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a view_content_main layout.
    return (ViewContentMainBinding) bind(component, view, R.layout.view_content_main);
  }
}
