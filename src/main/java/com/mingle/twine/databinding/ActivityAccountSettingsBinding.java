/*
 * Exposes the account settings screen's views as final typed fields. The implementing subclass
 * finds each view once while mapping the layout and hands it to the constructor, so callers reach
 * the toolbar, the title and both frame layouts directly, and these references stay fixed for the
 * binding's life.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAccountSettingsBinding extends ViewDataBinding {

  public final FrameLayout container;

  public final FrameLayout contentLayout;

  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  public final TextView titleView;

  protected ActivityAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout container, FrameLayout contentLayout, AppBarLayout appBarLayout, Toolbar toolbar,
                                           TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
