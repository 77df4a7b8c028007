/*
 * Wraps the forgot_email_sent_dialog layout and exposes its OK button. An instance is produced by
 * inflating the layout, where the overloads without a component fall back to DataBindingUtil's
 * default, or by binding an existing root view. Both routes go through ViewDataBinding, which
 * returns the concrete subclass.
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

public abstract class ForgotEmailSentDialogBinding extends ViewDataBinding {
  /**
   * Typed as a plain android.widget.Button, matching the cast applied to slot 1 in the subclass.
   */
  public final android.widget.Button okButton;


  /**
   * _localFieldCount is forwarded unchanged; the subclass passes 0.
   */
  protected ForgotEmailSentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
  }

  @NonNull
  public static ForgotEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<ForgotEmailSentDialogBinding>inflateInternal(inflater, R.layout.forgot_email_sent_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ForgotEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotEmailSentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ForgotEmailSentDialogBinding>inflateInternal(inflater, R.layout.forgot_email_sent_dialog, null, false, component);
  }

  public static ForgotEmailSentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgotEmailSentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a forgot_email_sent_dialog inflation for the cast to hold.
    return (ForgotEmailSentDialogBinding) bind(component, view, R.layout.forgot_email_sent_dialog);
  }
}
