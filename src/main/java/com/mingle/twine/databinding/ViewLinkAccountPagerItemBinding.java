/*
 * Gives typed access to the view_link_account_pager_item layout through a data binding object with
 * no child-view fields. The three inflate paths and two bind paths differ only in defaults. A
 * missing component becomes DataBindingUtil's default, a missing parent becomes null with
 * attachToRoot false, and all of them reach the library with this layout's resource id.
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
 * Exposes no view fields; only the root held by the library is reachable.
 */
public abstract class ViewLinkAccountPagerItemBinding extends ViewDataBinding {

  /**
   * Passes the observed-field count from the subclass to the library.
   */
  protected ViewLinkAccountPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewLinkAccountPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLinkAccountPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root is used only to resolve the inflated
    // root's layout params.
    return ViewDataBinding.<ViewLinkAccountPagerItemBinding>inflateInternal(inflater, R.layout.view_link_account_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLinkAccountPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLinkAccountPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attachToRoot, so the inflated root stays detached.
    return ViewDataBinding.<ViewLinkAccountPagerItemBinding>inflateInternal(inflater, R.layout.view_link_account_pager_item, null, false, component);
  }

  public static ViewLinkAccountPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLinkAccountPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the library returns this
    // binding type for that resource id.
    return (ViewLinkAccountPagerItemBinding) bind(component, view, R.layout.view_link_account_pager_item);
  }
}
