/*
 * Exposes the seven views of dialog_matching as final fields: a description text, two avatar
 * images, OK and cancel buttons, a Lottie animation view and a banner. Static factories inflate
 * the layout or attach to an inflated root. The overloads without a component pass
 * DataBindingUtil's default component to the full versions, which call inflateInternal or bind
 * with the layout id. The concrete subclass supplies the views through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogMatchingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView userMeAvatar;

  @NonNull
  public final AppCompatImageView userFriendAvatar;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LottieAnimationView heart;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as plain View, so any view class the layout puts at this id fits the subclass's cast.
   */
  @NonNull
  public final View banner;

  /**
   * Arguments follow the subclass's slot order 1 to 7. Swapping two views of the same type, such
   * as the avatars, compiles but binds the wrong view.
   */
  protected DialogMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView description, AppCompatImageView userMeAvatar, AppCompatImageView userFriendAvatar, AppCompatButton btnOk, LottieAnimationView heart, AppCompatButton btnCancel, View banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.userMeAvatar = userMeAvatar;
    this.userFriendAvatar = userFriendAvatar;
    this.btnOk = btnOk;
    this.heart = heart;
    this.btnCancel = btnCancel;
    this.banner = banner;
  }

  @NonNull
  public static DialogMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMatchingBinding>inflateInternal(inflater, R.layout.dialog_matching, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return ViewDataBinding.<DialogMatchingBinding>inflateInternal(inflater, R.layout.dialog_matching, null, false, component);
  }

  public static DialogMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMatchingBinding) bind(component, view, R.layout.dialog_matching);
  }
}
