/*
 * Holds typed references to a coordinator root, a toolbar with a title text and a frame for web
 * content. Each is assigned once in the constructor from views the subclass maps.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPowerAccountPolicyBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;

  public final FrameLayout webContentLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * rootLayout receives the layout's root view, which is slot 0 in the subclass.
   */
  protected ActivityPowerAccountPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout rootLayout, FrameLayout webContentLayout,
      Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.webContentLayout = webContentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
