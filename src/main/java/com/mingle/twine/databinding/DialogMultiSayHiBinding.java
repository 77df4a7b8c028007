/*
 * Wraps the dialog_multi_say_hi layout, whose single exposed view is the say-hi button. Static
 * inflate overloads build the layout with or without a parent and component, and bind attaches to
 * a view that is already inflated. Calls without a component use DataBindingUtil's default one,
 * and every path ends in inflateInternal or bind with the layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogMultiSayHiBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton buttonSayHi;

  /**
   * The subclass passes the button it mapped and its observable field count.
   */
  protected DialogMultiSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSayHi = buttonSayHi;
  }

  @NonNull
  public static DialogMultiSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a non-null root also supplies its
    // layout parameters.
    return ViewDataBinding.<DialogMultiSayHiBinding>inflateInternal(inflater, R.layout.dialog_multi_say_hi, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMultiSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiSayHiBinding>inflateInternal(inflater, R.layout.dialog_multi_say_hi, null, false, component);
  }

  public static DialogMultiSayHiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMultiSayHiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMultiSayHiBinding) bind(component, view, R.layout.dialog_multi_say_hi);
  }
}
