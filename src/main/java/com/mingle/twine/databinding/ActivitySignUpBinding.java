/*
 * Abstract binding for the sign-up layout, exposing thirteen of its views as public final fields:
 * three buttons, three logo views, a progress bar, the terms text, a logo image, three
 * LinearLayout containers and the language text. The concrete subclass finds each view by ID and
 * passes them to the constructor in a fixed order. Every static inflate and bind overload ends in
 * the library's inflateInternal or bind call with this layout's resource ID, and the shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ActivitySignUpBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView termsPrivacyText;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Filled from the view whose ID is btnGoogle; emailButton likewise comes from btnEmail.
   */
  @NonNull
  public final AppCompatButton googleButton;

  /**
   * Declared as a plain View, so callers that need a specific widget type must cast; the same
   * holds for the three logo fields.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatButton emailButton;

  @NonNull
  public final View emailLogo;

  @NonNull
  public final AppCompatButton signUpEmailButton;

  @NonNull
  public final View signUpEmailLogo;

  @NonNull
  public final View googleLogo;

  @NonNull
  public final LinearLayout orLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final AppCompatTextView languageText;

  /**
   * The parameter order must match the argument order in the subclass constructor, which reads the
   * mapped array at indices 1 through 13. Swapping two parameters of the same type, such as two of
   * the three buttons, would compile but bind the wrong view.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView termsPrivacyText, AppCompatImageView logoImage, AppCompatButton googleButton, View progressBar, AppCompatButton emailButton, View emailLogo, AppCompatButton signUpEmailButton, View signUpEmailLogo, View googleLogo, LinearLayout orLayout, LinearLayout contentLayout, LinearLayout languageLayout, AppCompatTextView languageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsPrivacyText = termsPrivacyText;
    this.logoImage = logoImage;
    this.googleButton = googleButton;
    this.progressBar = progressBar;
    this.emailButton = emailButton;
    this.emailLogo = emailLogo;
    this.signUpEmailButton = signUpEmailButton;
    this.signUpEmailLogo = signUpEmailLogo;
    this.googleLogo = googleLogo;
    this.orLayout = orLayout;
    this.contentLayout = contentLayout;
    this.languageLayout = languageLayout;
    this.languageText = languageText;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignUpBinding) bind(component, view, R.layout.activity_sign_up);
  }
}
