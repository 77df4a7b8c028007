/*
 * Holds typed references to a coordinator root, a toolbar with title text and a content frame.
 * Each is assigned once by the constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;

  public final FrameLayout contentLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * The subclass supplies these already cast from its mapped array; the local field count is
   * passed on to ViewDataBinding unchanged.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout rootLayout, FrameLayout contentLayout,
      Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
