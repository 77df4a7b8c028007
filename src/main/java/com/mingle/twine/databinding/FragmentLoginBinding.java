/*
 * Declares the four view references of the fragment_login layout, two text views and two edit
 * fields, plus the static ways to obtain them. inflate creates the view tree from
 * R.layout.fragment_login, while bind wraps a tree that already exists. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent and forwards to its sibling. The
 * concrete binding that inflateInternal returns sets these final fields through the protected
 * constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Arguments are positional, so swapping the two text views or the two edit fields still compiles
   * but points each field at the wrong view.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvForgotPassword, AppCompatTextView tvTermsAndPrivacy, AppCompatEditText etEmail, AppCompatEditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForgotPassword = tvForgotPassword;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_login tree, and the base binding returned
    // is cast to this type.
    return (FragmentLoginBinding) bind(component, view, R.layout.fragment_login);
  }
}
