/*
 * Exposes typed references to the screen's views and to two nested bindings for the retry and
 * expired states. The nested ones are full ViewDataBinding objects rather than views, so callers
 * reach their inner views through them. All fields are final and assigned once.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.rd.PageIndicatorView;

public abstract class ActivityPowerAccountBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final ImageView saleEventImage;

  public final LayoutPowerAccountExpiredBinding expiredLayout;

  public final FlexboxLayout purchaseItemsLayout;

  public final LayoutPowerAccountRetryBinding retryLayout;

  public final AppCompatTextView continueText;

  public final TextView countDownText;

  public final TextView noticeText;

  public final ViewPager featuresPager;

  public final PageIndicatorView pageIndicator;

  /**
   * Argument order must match the subclass call: the two ImageView and the two TextView parameters
   * share types, so a swap would compile.
   */
  protected ActivityPowerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, ImageView saleEventImage, LayoutPowerAccountExpiredBinding expiredLayout,
      FlexboxLayout purchaseItemsLayout, LayoutPowerAccountRetryBinding retryLayout,
      AppCompatTextView continueText, TextView countDownText, TextView noticeText,
      ViewPager featuresPager, PageIndicatorView pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.saleEventImage = saleEventImage;
    this.expiredLayout = expiredLayout;
    this.purchaseItemsLayout = purchaseItemsLayout;
    this.retryLayout = retryLayout;
    this.continueText = continueText;
    this.countDownText = countDownText;
    this.noticeText = noticeText;
    this.featuresPager = featuresPager;
    this.pageIndicator = pageIndicator;
  }
}
