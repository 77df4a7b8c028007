/*
 * Wraps dialog_photos_viewpager, whose one exposed view is a ViewPager. Static inflate overloads
 * create the layout with or without a parent and binding component, and bind wraps a root that is
 * already inflated. The shorter overloads add DataBindingUtil's default component and delegate to
 * the longer ones, which call inflateInternal or bind with the layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogPhotosViewpagerBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the subclass with the ViewPager it mapped from the layout and its observable field
   * count.
   */
  protected DialogPhotosViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogPhotosViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotosViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPhotosViewpagerBinding>inflateInternal(inflater, R.layout.dialog_photos_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotosViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotosViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPhotosViewpagerBinding>inflateInternal(inflater, R.layout.dialog_photos_viewpager, null, false, component);
  }

  public static DialogPhotosViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPhotosViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for view, and the result is cast to this type.
    return (DialogPhotosViewpagerBinding) bind(component, view, R.layout.dialog_photos_viewpager);
  }
}
