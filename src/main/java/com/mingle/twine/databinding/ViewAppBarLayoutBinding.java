/*
 * Gives typed access to an app bar layout's Toolbar and title text view, plus static factories to
 * inflate that layout or bind to a view already inflated from it. All inflate overloads end in
 * inflateInternal with the view_app_bar_layout resource. Overloads that take no component
 * substitute DataBindingUtil's default component, and the bind pair follows suit. The two view
 * fields are set once by the protected constructor, which a subclass calls with views it has
 * already located.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewAppBarLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView title;

  protected ViewAppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.title = title;
  }

  @NonNull
  public static ViewAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout parameters, and attachToRoot decides whether the
    // inflated view is also added to it.
    return ViewDataBinding.<ViewAppBarLayoutBinding>inflateInternal(inflater, R.layout.view_app_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the result has no parent.
    return ViewDataBinding.<ViewAppBarLayoutBinding>inflateInternal(inflater, R.layout.view_app_bar_layout, null, false, component);
  }

  public static ViewAppBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAppBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_app_bar_layout.
    return (ViewAppBarLayoutBinding) bind(component, view, R.layout.view_app_bar_layout);
  }
}
