/*
 * Abstract binding type for the push notification configuration layout, exposing its toolbar as a
 * final field that a subclass constructor sets once. Every static inflate and bind overload ends
 * in the library's inflateInternal or bind call with this layout's resource ID; the shorter
 * overloads only fill in the default binding component. Callers use inflate to build a new view
 * tree and bind to wrap a tree already inflated from this layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ActivityPushNotificationConfigBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected ActivityPushNotificationConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPushNotificationConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushNotificationConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationConfigBinding>inflateInternal(inflater, R.layout.activity_push_notification_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushNotificationConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view comes back detached and gets
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityPushNotificationConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationConfigBinding>inflateInternal(inflater, R.layout.activity_push_notification_config, null, false, component);
  }

  public static ActivityPushNotificationConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPushNotificationConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPushNotificationConfigBinding) bind(component, view, R.layout.activity_push_notification_config);
  }
}
