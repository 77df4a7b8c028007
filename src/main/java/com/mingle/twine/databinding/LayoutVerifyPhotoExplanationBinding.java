/*
 * Holds typed references to the views of the verify photo explanation layout, including its root
 * ConstraintLayout as a public field. Unlike the other bindings here it declares no inflate
 * methods, so instances come from the library or a subclass constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVerifyPhotoExplanationBinding extends ViewDataBinding {
  /**
   * The root ConstraintLayout kept as a field, distinct from the _root parameter passed to the
   * parent constructor.
   */
  public final ConstraintLayout root;

  public final AppCompatImageView ivWarning;

  public final AppCompatTextView tvCodeOfConduct;

  public final AppCompatTextView tvSubTitle;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvToContinue;

  public final TextView tvVerifyByPhoto;

  /**
   * Views are taken in alphabetical order of field name, with root first, matching the order the
   * subclass casts its slots.
   */
  protected LayoutVerifyPhotoExplanationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, AppCompatImageView ivWarning,
      AppCompatTextView tvCodeOfConduct, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle,
      AppCompatTextView tvToContinue, TextView tvVerifyByPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivWarning = ivWarning;
    this.tvCodeOfConduct = tvCodeOfConduct;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvToContinue = tvToContinue;
    this.tvVerifyByPhoto = tvVerifyByPhoto;
  }
}
