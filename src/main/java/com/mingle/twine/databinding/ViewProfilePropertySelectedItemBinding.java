/*
 * Gives typed access to the view_profile_property_selected_item layout and exposes its text view
 * as a final field. Each inflate overload and each bind overload ends in a library call with this
 * layout's resource id. The library creates the concrete binding, which looks up the text view and
 * passes it to this constructor. Overloads without a component use DataBindingUtil's default, and
 * overloads without a parent inflate detached.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewProfilePropertySelectedItemBinding extends ViewDataBinding {

  /**
   * The view with id text, assigned once in the constructor; the subclass obtains it by casting
   * its mapped slot 1.
   */
  @NonNull
  public final AppCompatTextView text;

  /**
   * The subclass passes the observed-field count and the already-located text view.
   */
  protected ViewProfilePropertySelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ViewProfilePropertySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePropertySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null, adding the inflated tree to root.
    return ViewDataBinding.<ViewProfilePropertySelectedItemBinding>inflateInternal(inflater, R.layout.view_profile_property_selected_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewProfilePropertySelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePropertySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root detached.
    return ViewDataBinding.<ViewProfilePropertySelectedItemBinding>inflateInternal(inflater, R.layout.view_profile_property_selected_item, null, false, component);
  }

  public static ViewProfilePropertySelectedItemBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfilePropertySelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast expects the library to return this binding
    // type for the resource id.
    return (ViewProfilePropertySelectedItemBinding) bind(component, view, R.layout.view_profile_property_selected_item);
  }
}
