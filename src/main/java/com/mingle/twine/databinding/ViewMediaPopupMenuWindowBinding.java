/*
 * Gives typed access to the view_media_popup_menu_window layout through a data binding with no
 * named child views. Inflate overloads without a component use DataBindingUtil's default, and
 * overloads without a parent inflate detached. The bind overloads wrap an existing view of this
 * layout, and each path ends in the library call that builds the concrete binding.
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
 * Holds no view references of its own; the root is kept by the library.
 */
public abstract class ViewMediaPopupMenuWindowBinding extends ViewDataBinding {

  /**
   * The subclass chooses how many local fields are observed and passes that count here.
   */
  protected ViewMediaPopupMenuWindowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMediaPopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMediaPopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null root makes attachToRoot irrelevant; a non-null root with true adds the tree
    // to it.
    return ViewDataBinding.<ViewMediaPopupMenuWindowBinding>inflateInternal(inflater, R.layout.view_media_popup_menu_window, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMediaPopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMediaPopupMenuWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<ViewMediaPopupMenuWindowBinding>inflateInternal(inflater, R.layout.view_media_popup_menu_window, null, false, component);
  }

  public static ViewMediaPopupMenuWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMediaPopupMenuWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already came from this layout; the cast relies on the library returning
    // this type for the resource id.
    return (ViewMediaPopupMenuWindowBinding) bind(component, view, R.layout.view_media_popup_menu_window);
  }
}
