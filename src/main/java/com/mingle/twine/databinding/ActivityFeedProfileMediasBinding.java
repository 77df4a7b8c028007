/*
 * Exposes a media view's image, text label and ViewPager2 as final fields, assigned once in the
 * constructor from views passed in by a subclass; the pager can then be given an adapter to page
 * through items.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityFeedProfileMediasBinding extends ViewDataBinding {

  public final ImageView image;

  public final AppCompatTextView label;

  public final ViewPager2 pager;

  protected ActivityFeedProfileMediasBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, ImageView image, AppCompatTextView label,
                                             ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
    this.pager = pager;
  }
}
