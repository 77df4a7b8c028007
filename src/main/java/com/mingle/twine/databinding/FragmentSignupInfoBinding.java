/*
 * Gives the sign-up screen's views to callers as public final fields: the email, password and
 * confirm-password inputs, each with a TextInputLayout wrapper, btnSave, the tvTitle and
 * tvTermsAndPrivacy texts, ivError, the back arrow and its container, and parentView.
 * FragmentSignupInfoBindingImpl locates each view in the inflated tree and calls the constructor,
 * which only stores them. Instances come from the static inflate overloads, and no data is bound
 * to the views.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mingle.VenezuelaCupid.R;

public abstract class FragmentSignupInfoBinding extends ViewDataBinding {
  public final Button btnSave;

  public final TextInputEditText etConfirmPassword;

  public final TextInputEditText etEmail;

  public final TextInputEditText etPassword;

  public final ImageView ivBackArrow;

  public final ImageView ivError;

  public final RelativeLayout layoutBack;

  /**
   * This ScrollView is a child of the layout root, not the root itself; the subclass fills it from
   * slot 1 and keeps the ConstraintLayout root separately.
   */
  public final ScrollView parentView;

  public final TextInputLayout textLayoutConfirmPassword;

  public final TextInputLayout textLayoutEmail;

  public final TextInputLayout textLayoutPassword;

  /**
   * Holds the view with id title rather than an id matching the field name.
   */
  public final TextView tvTitle;

  public final TextView tvTermsAndPrivacy;

  /**
   * Each argument is stored once in a final field; the order here dictates how the subclass must
   * arrange its bindings slots.
   */
  protected FragmentSignupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, TextInputEditText etConfirmPassword, TextInputEditText etEmail,
      TextInputEditText etPassword, ImageView ivBackArrow, ImageView ivError,
      RelativeLayout layoutBack, ScrollView parentView, TextInputLayout textLayoutConfirmPassword,
      TextInputLayout textLayoutEmail, TextInputLayout textLayoutPassword, TextView tvTitle,
      TextView tvTermsAndPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBackArrow = ivBackArrow;
    this.ivError = ivError;
    this.layoutBack = layoutBack;
    this.parentView = parentView;
    this.textLayoutConfirmPassword = textLayoutConfirmPassword;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.tvTitle = tvTitle;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
  }

  public static FragmentSignupInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the other overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignupInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_signup_info under root, attaching it only when attachToRoot is
    // true, and returns the binding the library maps to that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_info, root, attachToRoot, component);
  }
}
