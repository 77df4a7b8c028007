/*
 * Typed holder for the ice-break item layout: a plain view, an image view, a linear container and
 * a text view, each stored once as a public final field. The inflate overloads build the layout
 * from its id through ViewDataBinding.inflateInternal. The bind overloads wrap an already inflated
 * view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutIceBreakItemBinding extends ViewDataBinding {

  /**
   * The fields named LayoutInflater, View and ViewGroup share names with imported types. Java
   * reads such a name as the type in type positions, as in the parameter lists, and as the field
   * in expressions.
   */
  @NonNull
  public final View LayoutInflater;

  @NonNull
  public final AppCompatImageView View;

  @NonNull
  public final LinearLayout ViewGroup;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * The parameters are stored in the order the Impl passes bindings[1] to bindings[4].
   */
  protected LayoutIceBreakItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View LayoutInflater, AppCompatImageView View, LinearLayout ViewGroup, AppCompatTextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LayoutInflater = LayoutInflater;
    this.View = View;
    this.ViewGroup = ViewGroup;
    this.textMessage = textMessage;
  }

  @NonNull
  public static LayoutIceBreakItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIceBreakItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<LayoutIceBreakItemBinding>inflateInternal(inflater, R.layout.layout_ice_break_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIceBreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIceBreakItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view is unattached.
    return ViewDataBinding.<LayoutIceBreakItemBinding>inflateInternal(inflater, R.layout.layout_ice_break_item, null, false, component);
  }

  public static LayoutIceBreakItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutIceBreakItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_ice_break_item.
    return (LayoutIceBreakItemBinding) bind(component, view, R.layout.layout_ice_break_item);
  }
}
