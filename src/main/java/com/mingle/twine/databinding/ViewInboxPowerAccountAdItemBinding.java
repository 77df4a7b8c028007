/*
 * Exposes the LinearLayout, the user-name text view and the avatar image of the
 * view_inbox_power_account_ad_item layout, with static factories that inflate that layout or bind
 * an existing view of it. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.view_inbox_power_account_ad_item, and both bind overloads reach ViewDataBinding.bind.
 * Where no component is given, they use DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewInboxPowerAccountAdItemBinding extends ViewDataBinding {

  /**
   * Not the binding root: it sits at slot 1, under the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvFriendUserName;

  @NonNull
  public final AppCompatImageView avatarView;

  /**
   * Views come in already located and are stored in final fields, so the binding belongs to one
   * hierarchy.
   */
  protected ViewInboxPowerAccountAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatTextView tvFriendUserName, AppCompatImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvFriendUserName = tvFriendUserName;
    this.avatarView = avatarView;
  }

  @NonNull
  public static ViewInboxPowerAccountAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxPowerAccountAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params, and the caller must add the view
    // itself.
    return ViewDataBinding.<ViewInboxPowerAccountAdItemBinding>inflateInternal(inflater, R.layout.view_inbox_power_account_ad_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInboxPowerAccountAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxPowerAccountAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewInboxPowerAccountAdItemBinding>inflateInternal(inflater, R.layout.view_inbox_power_account_ad_item, null, false, component);
  }

  public static ViewInboxPowerAccountAdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInboxPowerAccountAdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already attached to the view instead of making a new one.
    return (ViewInboxPowerAccountAdItemBinding) bind(component, view, R.layout.view_inbox_power_account_ad_item);
  }
}
