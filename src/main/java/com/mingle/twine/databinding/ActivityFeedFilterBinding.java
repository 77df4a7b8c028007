/*
 * Exposes the feed filter screen's CoordinatorLayout root, toolbar and content FrameLayout as
 * final fields. The constructor sets them once, from views the implementing subclass has already
 * located.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedFilterBinding extends ViewDataBinding {

  public final FrameLayout contentLayout;

  public final CoordinatorLayout rootLayout;

  public final Toolbar toolbar;

  /**
   * Receives the content layout first and the toolbar last, matching the order of the subclass's
   * casts.
   */
  protected ActivityFeedFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout contentLayout, CoordinatorLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
}
