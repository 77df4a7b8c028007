/*
 * Abstract holder for a layout with a banner ad view, an included app bar binding and a content
 * FrameLayout. The subclass passes all three in, and they are stored unchanged.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ActivityInboxBlockedUsersBinding extends androidx.databinding.ViewDataBinding {
  public final com.appodeal.ads.BannerView adView;
  /**
   * A nested binding rather than a view; the app bar's views are reached through its own fields.
   */
  public final ViewAppBarLayoutBinding appBarLayout;
  public final android.widget.FrameLayout contentFrame;

  protected ActivityInboxBlockedUsersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.appodeal.ads.BannerView adView,
      ViewAppBarLayoutBinding appBarLayout, android.widget.FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
  }
}
