/*
 * Exposes the close icon and the upload button of the dialog_require_media layout as final,
 * non-null fields. There are two ways to create one: inflating the layout through an inflate
 * overload, or calling bind on an existing root view. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the longer ones. The longer ones call
 * ViewDataBinding with R.layout.dialog_require_media.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRequireMediaBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatButton uploadButton;

  /**
   * Stores the two views found by the subclass and forwards the remaining arguments to
   * ViewDataBinding as they are.
   */
  protected DialogRequireMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeIcon, AppCompatButton uploadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.uploadButton = uploadButton;
  }

  @NonNull
  public static DialogRequireMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the inflated root gets no parent layout parameters, and attachToRoot is
    // ignored.
    return ViewDataBinding.<DialogRequireMediaBinding>inflateInternal(inflater, R.layout.dialog_require_media, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequireMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates without a parent and without attaching, leaving the returned root view for
    // the caller to place.
    return ViewDataBinding.<DialogRequireMediaBinding>inflateInternal(inflater, R.layout.dialog_require_media, null, false, component);
  }

  public static DialogRequireMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequireMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that the base class builds for the view; the cast gives it
    // this type.
    return (DialogRequireMediaBinding) bind(component, view, R.layout.dialog_require_media);
  }
}
