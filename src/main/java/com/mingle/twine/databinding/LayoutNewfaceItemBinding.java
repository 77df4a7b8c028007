/*
 * Exposes the one image view of the newface item layout, and static ways to reach it by inflating
 * layout_newface_item or by binding an existing root of that layout. Overloads that omit the
 * component fill in the default binding component. They then delegate to the data-binding library,
 * which creates the concrete subclass and supplies profileImage through the protected constructor.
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

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutNewfaceItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView profileImage;

  protected LayoutNewfaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView profileImage) {
    // The super call passes the component, root and local field count first; profileImage is
    // stored once afterwards and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
  }

  @NonNull
  public static LayoutNewfaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewfaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent only lends layout parameters unless attachToRoot is true, in which case the new
    // tree is also added to it.
    return ViewDataBinding.<LayoutNewfaceItemBinding>inflateInternal(inflater, R.layout.layout_newface_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewfaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewfaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so adapters that need layout parameters resolved should use the overload
    // that takes a parent.
    return ViewDataBinding.<LayoutNewfaceItemBinding>inflateInternal(inflater, R.layout.layout_newface_item, null, false, component);
  }

  public static LayoutNewfaceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNewfaceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_newface_item; the library's result for that layout id is
    // cast to this type.
    return (LayoutNewfaceItemBinding) bind(component, view, R.layout.layout_newface_item);
  }
}
