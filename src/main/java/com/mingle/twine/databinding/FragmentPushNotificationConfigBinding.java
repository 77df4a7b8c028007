/*
 * Exposes the push notification settings layout's four icons and four SwitchCompat toggles as
 * public final fields, filled once at construction from views found by
 * FragmentPushNotificationConfigBindingImpl. Callers get an instance through either inflate method
 * and use the views directly; nothing here holds data or updates the views.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentPushNotificationConfigBinding extends ViewDataBinding {
  public final ImageView imgHi;

  public final ImageView imgLike;

  public final ImageView imgMessages;

  public final ImageView imgView;

  public final SwitchCompat switchLike;

  public final SwitchCompat switchMessage;

  public final SwitchCompat switchPromotion;

  public final SwitchCompat switchSayHi;

  /**
   * Parameters are grouped by type, all ImageViews first and then all SwitchCompats, so argument
   * order does not follow the slot numbers the subclass assigns.
   */
  protected FragmentPushNotificationConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgHi, ImageView imgLike, ImageView imgMessages,
      ImageView imgView, SwitchCompat switchLike, SwitchCompat switchMessage,
      SwitchCompat switchPromotion, SwitchCompat switchSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHi = imgHi;
    this.imgLike = imgLike;
    this.imgMessages = imgMessages;
    this.imgView = imgView;
    this.switchLike = switchLike;
    this.switchMessage = switchMessage;
    this.switchPromotion = switchPromotion;
    this.switchSayHi = switchSayHi;
  }

  public static FragmentPushNotificationConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPushNotificationConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_push_notification_config, attaching it to root only when
    // attachToRoot is true, and returns the binding the data binding library associates with that
    // layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_push_notification_config, root, attachToRoot, component);
  }
}
