/*
 * Holds the two buttons, the email edit text and a Material TextInputLayout from the
 * dialog_require_email layout as final, non-null fields. Instances come either from inflating that
 * layout or from bind on a view that was inflated from it. The overloads lacking a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the full versions. Only
 * those full versions reach ViewDataBinding, always with R.layout.dialog_require_email.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRequireEmailBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Each view parameter is stored as given; finding them in the inflated tree is the subclass's
   * job.
   */
  protected DialogRequireEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton okButton, AppCompatButton cancelButton, AppCompatEditText emailInput, TextInputLayout emailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
  }

  @NonNull
  public static DialogRequireEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_require_email and returns its binding; attachToRoot
    // only matters when root is non-null.
    return ViewDataBinding.<DialogRequireEmailBinding>inflateInternal(inflater, R.layout.dialog_require_email, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequireEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, so the caller must attach the returned
    // root itself.
    return ViewDataBinding.<DialogRequireEmailBinding>inflateInternal(inflater, R.layout.dialog_require_email, null, false, component);
  }

  public static DialogRequireEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequireEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for the view, and the cast narrows
    // the result to this type.
    return (DialogRequireEmailBinding) bind(component, view, R.layout.dialog_require_email);
  }
}
