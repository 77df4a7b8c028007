/*
 * Gives the banned-account screen typed access to its root ConstraintLayout, its icon, a
 * delete-account button and five text views. The fields are final and set once by the constructor,
 * which receives views the implementing subclass has already located; callers then set text or
 * attach listeners through these references rather than searching the view tree.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBannedBinding extends ViewDataBinding {

  public final Button deleteAccountButton;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView icon;

  public final AppCompatTextView codeOfConductView;

  public final AppCompatTextView descriptionView;

  public final AppCompatTextView noteView;

  public final AppCompatTextView subTitleView;

  public final AppCompatTextView titleView;

  /**
   * The argument order must match the subclass call, which passes the views in this order rather
   * than by slot number.
   */
  protected ActivityBannedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button deleteAccountButton, ConstraintLayout rootLayout, AppCompatImageView icon,
                                  AppCompatTextView codeOfConductView, AppCompatTextView descriptionView,
                                  AppCompatTextView noteView, AppCompatTextView subTitleView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccountButton = deleteAccountButton;
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.codeOfConductView = codeOfConductView;
    this.descriptionView = descriptionView;
    this.noteView = noteView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }
}
