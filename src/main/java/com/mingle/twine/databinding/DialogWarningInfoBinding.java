/*
 * Exposes typed references to four views of the dialog_warning_info layout: a confirm button, a
 * title text, a description text and a checkbox. Instances come from the inflate overloads or from
 * bind on an existing root. Overloads that take no component add DataBindingUtil's default one,
 * and both routes resolve the concrete class through ViewDataBinding. The fields are final and
 * filled only by the constructor, in the parameter order the subclass must follow.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogWarningInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Its checked state is read directly from the view; this binding neither observes nor stores it.
   */
  @NonNull
  public final AppCompatCheckBox wontHappenAgainCheckBox;

  /**
   * Argument order matters: the subclass passes bindings[1] through bindings[4] in this sequence.
   * Because titleText and descriptionText share a type, swapping them would compile and silently
   * mix up the two views.
   */
  protected DialogWarningInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, AppCompatTextView titleText, AppCompatTextView descriptionText, AppCompatCheckBox wontHappenAgainCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.wontHappenAgainCheckBox = wontHappenAgainCheckBox;
  }

  @NonNull
  public static DialogWarningInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWarningInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated
    // dialog_warning_info tree.
    return ViewDataBinding.<DialogWarningInfoBinding>inflateInternal(inflater, R.layout.dialog_warning_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWarningInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWarningInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned view carries no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<DialogWarningInfoBinding>inflateInternal(inflater, R.layout.dialog_warning_info, null, false, component);
  }

  public static DialogWarningInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a dialog_warning_info inflation.
   */
  public static DialogWarningInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWarningInfoBinding) bind(component, view, R.layout.dialog_warning_info);
  }
}
