/*
 * Abstract holder exposing a coordinator layout with an app bar, a toolbar, a title text, a
 * progress bar and an included ViewGdprBinding. The subclass constructor passes each view in
 * already cast. viewGdpr is a nested binding rather than a view, so callers reach its views
 * through its own fields.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ActivityGdprBinding extends androidx.databinding.ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  public final android.widget.ProgressBar progressBar;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView titleText;
  /**
   * The subclass links this child binding to itself, so invalidation, pending checks and execution
   * pass through to it.
   */
  public final ViewGdprBinding viewGdpr;

  protected ActivityGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      android.widget.ProgressBar progressBar, androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView titleText, ViewGdprBinding viewGdpr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewGdpr = viewGdpr;
  }
}
