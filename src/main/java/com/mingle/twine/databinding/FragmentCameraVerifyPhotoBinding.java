/*
 * Exposes the seven views of the photo-verification camera layout as public final fields, among
 * them a CameraView and a RoundedImageView, and inflates that layout through the data-binding
 * library. The three-argument inflate adds the default component and calls the four-argument one,
 * which passes the layout resource to ViewDataBinding.inflateInternal. The protected constructor
 * stores, by position, the views a subclass has already found.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingle.VenezuelaCupid.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentCameraVerifyPhotoBinding extends ViewDataBinding {
  public final ImageView previewImage;

  public final CameraView cameraView;

  public final FrameLayout cameraContainer;

  public final AppCompatImageButton closeButton;

  public final RoundedImageView photoImage;

  public final ConstraintLayout contentLayout;

  public final TextView instructionText;

  /**
   * Parameters are matched by position, so a subclass must pass the views in this exact order.
   */
  protected FragmentCameraVerifyPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView previewImage, CameraView cameraView,
      FrameLayout cameraContainer, AppCompatImageButton closeButton, RoundedImageView photoImage,
      ConstraintLayout contentLayout, TextView instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.cameraView = cameraView;
    this.cameraContainer = cameraContainer;
    this.closeButton = closeButton;
    this.photoImage = photoImage;
    this.contentLayout = contentLayout;
    this.instructionText = instructionText;
  }

  public static FragmentCameraVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's global default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_verify_photo, root, attachToRoot, component);
  }
}
