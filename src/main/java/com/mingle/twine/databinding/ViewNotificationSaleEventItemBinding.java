/*
 * Abstract binding for the sale-event notification item that holds its avatar, content and
 * countdown views as final fields, each set once by the constructor. Unlike the notification item
 * binding, it offers no inflate or bind helper of its own.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewNotificationSaleEventItemBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final TextView content;

  public final TextView countDown;

  protected ViewNotificationSaleEventItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, TextView content, TextView countDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.countDown = countDown;
  }
}
