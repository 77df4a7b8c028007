/*
 * Holds typed references to a toolbar, its title text, a mark-as-read image, a content frame and
 * an inner linear layout. Each is assigned once by the constructor for subclasses and callers to
 * use.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  public final ImageView markAsReadImage;

  public final FrameLayout contentLayout;

  public final LinearLayout rootLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Receives views the subclass has already cast from its mapped array; the local field count goes
   * to ViewDataBinding unchanged.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView markAsReadImage, FrameLayout contentLayout, LinearLayout rootLayout,
      Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markAsReadImage = markAsReadImage;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
