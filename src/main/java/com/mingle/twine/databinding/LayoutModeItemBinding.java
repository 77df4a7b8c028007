/*
 * Exposes the single text view of the mode item layout and the usual ways to get it. It can
 * inflate a fresh copy, with or without a parent, or wrap a view already inflated from
 * layout_mode_item. Overloads without a component use the default binding component. They all end
 * in the data-binding library, which builds the concrete subclass and passes modeText to the
 * protected constructor.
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

public abstract class LayoutModeItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView modeText;

  protected LayoutModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView modeText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned, so it stays valid for the whole life of the binding.
    this.modeText = modeText;
  }

  @NonNull
  public static LayoutModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the binding is returned either
    // way, and its root is reached through getRoot.
    return ViewDataBinding.<LayoutModeItemBinding>inflateInternal(inflater, R.layout.layout_mode_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so a list adapter that needs the row's layout parameters resolved should use
    // the overload that takes a parent with attachToRoot false.
    return ViewDataBinding.<LayoutModeItemBinding>inflateInternal(inflater, R.layout.layout_mode_item, null, false, component);
  }

  public static LayoutModeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutModeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of layout_mode_item; the cast assumes the library returned a
    // binding for that layout.
    return (LayoutModeItemBinding) bind(component, view, R.layout.layout_mode_item);
  }
}
