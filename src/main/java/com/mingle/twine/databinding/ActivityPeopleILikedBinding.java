/*
 * Exposes typed references to a toolbar with a title, a coins area with a coin-count text, a close
 * button and a content frame. Each reference is assigned once in the constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPeopleILikedBinding extends ViewDataBinding {
  public final AppCompatImageView closeButton;

  public final LinearLayout coinsLayout;

  public final FrameLayout contentLayout;

  public final Toolbar toolbar;

  public final TextView coinNumberText;

  public final TextView titleText;

  /**
   * Arguments arrive already cast by the subclass. Their order must match the subclass call,
   * because the two TextView parameters share a type and a swap would still compile.
   */
  protected ActivityPeopleILikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, LinearLayout coinsLayout, FrameLayout contentLayout,
      Toolbar toolbar, TextView coinNumberText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.coinsLayout = coinsLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.coinNumberText = coinNumberText;
    this.titleText = titleText;
  }
}
