/*
 * Exposes four views of the dialog_retry layout as final, non-null fields: title text, message
 * text, the retry view and the cancel button. The retry view is typed as AppCompatTextView, so
 * callers get the text view API for it, not Button's. Instances come from inflating the layout
 * through an inflate overload or from bind on an existing root. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() before forwarding to the ones that call
 * ViewDataBinding with R.layout.dialog_retry.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRetryBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView retryButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Stores the views as given by the subclass; the first three arguments are forwarded to
   * ViewDataBinding unchanged.
   */
  protected DialogRetryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView messageText, AppCompatTextView retryButton, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only has an effect when root is non-null; a null root also means no parent
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRetryBinding>inflateInternal(inflater, R.layout.dialog_retry, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attaching, so the caller decides where the root
    // view goes.
    return ViewDataBinding.<DialogRetryBinding>inflateInternal(inflater, R.layout.dialog_retry, null, false, component);
  }

  public static DialogRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding the base class builds for the view, and the cast gives
    // it this type.
    return (DialogRetryBinding) bind(component, view, R.layout.dialog_retry);
  }
}
