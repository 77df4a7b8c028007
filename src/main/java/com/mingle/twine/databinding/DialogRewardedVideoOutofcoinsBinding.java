/*
 * Gives final, non-null access to the close and watch-now buttons of the
 * dialog_rewarded_video_outofcoins layout. An instance comes either from inflating that layout or
 * from bind on a view inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Only those overloads call
 * ViewDataBinding, always with R.layout.dialog_rewarded_video_outofcoins.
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

public abstract class DialogRewardedVideoOutofcoinsBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton watchNowButton;

  /**
   * Keeps the two buttons found by the subclass; the other arguments go to ViewDataBinding
   * unchanged.
   */
  protected DialogRewardedVideoOutofcoinsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, AppCompatButton watchNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.watchNowButton = watchNowButton;
  }

  @NonNull
  public static DialogRewardedVideoOutofcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means no parent layout parameters and no attaching, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRewardedVideoOutofcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for the new tree.
    return ViewDataBinding.<DialogRewardedVideoOutofcoinsBinding>inflateInternal(inflater, R.layout.dialog_rewarded_video_outofcoins, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardedVideoOutofcoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRewardedVideoOutofcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the returned root detached for the
    // caller to place.
    return ViewDataBinding.<DialogRewardedVideoOutofcoinsBinding>inflateInternal(inflater, R.layout.dialog_rewarded_video_outofcoins, null, false, component);
  }

  public static DialogRewardedVideoOutofcoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRewardedVideoOutofcoinsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view; the cast narrows it
    // to this type.
    return (DialogRewardedVideoOutofcoinsBinding) bind(component, view, R.layout.dialog_rewarded_video_outofcoins);
  }
}
