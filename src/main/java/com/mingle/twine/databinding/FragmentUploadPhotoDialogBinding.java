/*
 * Exposes the two AppCompatButton views of the fragment_upload_photo_dialog layout and the static
 * factories for its binding. inflate builds a new view tree from that layout, and bind wraps an
 * existing one. Overloads without a component argument pass DataBindingUtil.getDefaultComponent to
 * their sibling.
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

public abstract class FragmentUploadPhotoDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * btnUpload and btnClose share a type, so their order in the call decides which button each
   * field holds; swapping them still compiles.
   */
  protected FragmentUploadPhotoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnUpload, AppCompatButton btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.btnClose = btnClose;
  }

  @NonNull
  public static FragmentUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadPhotoDialogBinding>inflateInternal(inflater, R.layout.fragment_upload_photo_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates a detached tree, and the caller adds the root view to a
    // parent later.
    return ViewDataBinding.<FragmentUploadPhotoDialogBinding>inflateInternal(inflater, R.layout.fragment_upload_photo_dialog, null, false, component);
  }

  public static FragmentUploadPhotoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUploadPhotoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_upload_photo_dialog; the base
    // result is cast to this type.
    return (FragmentUploadPhotoDialogBinding) bind(component, view, R.layout.fragment_upload_photo_dialog);
  }
}
