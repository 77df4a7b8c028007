/*
 * Gives typed access to the view_report_user_list_item layout through a data binding that exposes
 * no child views. Inflate overloads without a component use DataBindingUtil's default, and those
 * without a parent inflate detached. The bind overloads wrap an already-inflated view, and every
 * path ends in a library call with this layout's resource id.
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

/**
 * Declares no view fields; only the library-held root is reachable.
 */
public abstract class ViewReportUserListItemBinding extends ViewDataBinding {

  /**
   * Forwards the observed-field count chosen by the subclass.
   */
  protected ViewReportUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewReportUserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReportUserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ViewReportUserListItemBinding>inflateInternal(inflater, R.layout.view_report_user_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewReportUserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached anywhere.
    return ViewDataBinding.<ViewReportUserListItemBinding>inflateInternal(inflater, R.layout.view_report_user_list_item, null, false, component);
  }

  public static ViewReportUserListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewReportUserListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast assumes the library returns this binding
    // type.
    return (ViewReportUserListItemBinding) bind(component, view, R.layout.view_report_user_list_item);
  }
}
