/*
 * Exposes three views of dialog_prevent_upload_media as final fields: close and OK buttons and a
 * countdown text. Static inflate overloads create the layout with or without a parent, and bind
 * wraps a root that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component on, and every path ends in inflateInternal or bind with the layout id. The
 * subclass fills the fields through the protected constructor.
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

public abstract class DialogPreventUploadMediaBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final AppCompatTextView countdownTextView;

  /**
   * The order is closeButton, okButton, countdownTextView. The two buttons share a type, so
   * swapping their arguments compiles but binds each field to the other view.
   */
  protected DialogPreventUploadMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, AppCompatButton okButton, AppCompatTextView countdownTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.countdownTextView = countdownTextView;
  }

  @NonNull
  public static DialogPreventUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPreventUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a non-null root also supplies its
    // layout parameters.
    return ViewDataBinding.<DialogPreventUploadMediaBinding>inflateInternal(inflater, R.layout.dialog_prevent_upload_media, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPreventUploadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPreventUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPreventUploadMediaBinding>inflateInternal(inflater, R.layout.dialog_prevent_upload_media, null, false, component);
  }

  public static DialogPreventUploadMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPreventUploadMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPreventUploadMediaBinding) bind(component, view, R.layout.dialog_prevent_upload_media);
  }
}
