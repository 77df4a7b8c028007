/*
 * Gives typed access to the four views of the notification item layout and inflates that layout
 * through the data binding runtime. The three-argument inflate fills in the app-wide default
 * binding component and hands off to the four-argument form. That form inflates
 * R.layout.view_notification_item and casts the result to this type. Callers then reach the
 * avatar, indicator icon, message and time views through the final fields set once in the
 * constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewNotificationItemBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final ImageView iconIndicator;

  public final TextView message;

  public final TextView time;

  protected ViewNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView iconIndicator, TextView message, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.iconIndicator = iconIndicator;
    this.message = message;
    this.time = time;
  }

  public static ViewNotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  public static ViewNotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the runtime returns a subclass of this type for this layout id.
    return (ViewNotificationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_notification_item, root, attachToRoot, component);
  }
}
