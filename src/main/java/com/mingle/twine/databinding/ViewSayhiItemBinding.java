/*
 * Typed holder for the swipeable row in view_sayhi_item, made of a SwipeHorizontalLayout, a delete
 * image and the binding of an included charm-item layout. Callers reach the row content through
 * contentBinding rather than searching for views. Inflate overloads without a parent return a
 * detached root, and overloads without a component use DataBindingUtil's default. Every inflate
 * overload and both bind overloads name view_sayhi_item.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewSayhiItemBinding extends ViewDataBinding {

  @NonNull
  public final SwipeHorizontalLayout swipeLayout;

  /**
   * This is the binding of the included layout, not a View; the included layout's views and
   * variables are reached through it.
   */
  @NonNull
  public final ViewCharmItemBinding contentBinding;

  /**
   * The concrete class fills this from the view with the tv_delete id.
   */
  @NonNull
  public final AppCompatImageView deleteView;

  protected ViewSayhiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeHorizontalLayout swipeLayout, ViewCharmItemBinding contentBinding, AppCompatImageView deleteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.contentBinding = contentBinding;
    this.deleteView = deleteView;
  }

  @NonNull
  public static ViewSayhiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSayhiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot false the row comes back unattached.
    return ViewDataBinding.<ViewSayhiItemBinding>inflateInternal(inflater, R.layout.view_sayhi_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSayhiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSayhiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSayhiItemBinding>inflateInternal(inflater, R.layout.view_sayhi_item, null, false, component);
  }

  public static ViewSayhiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSayhiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSayhiItemBinding) bind(component, view, R.layout.view_sayhi_item);
  }
}
