/*
 * Holds final references to the feed profile screen's views: a background view, a container, a
 * loading bar, a Lottie animation view and a controls layout with heart, hi and message buttons.
 * The constructor stores views handed over by the implementing subclass, so callers can toggle the
 * loading state, play the animation or attach click handlers without searching the tree.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityFeedProfileBinding extends ViewDataBinding {

  public final View backgroundView;

  public final ImageView heartButton;

  public final ImageView hiButton;

  public final ImageView messageButton;

  public final FrameLayout containerLayout;

  public final ConstraintLayout rootLayout;

  public final LinearLayout controlsLayout;

  /**
   * This is a Lottie view, so playback is controlled through its own animation methods rather than
   * plain View calls.
   */
  public final LottieAnimationView hiAnimation;

  public final ProgressBar loadingBar;

  protected ActivityFeedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View backgroundView, ImageView heartButton, ImageView hiButton,
                                       ImageView messageButton, FrameLayout containerLayout, ConstraintLayout rootLayout,
                                       LinearLayout controlsLayout, LottieAnimationView hiAnimation, ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.heartButton = heartButton;
    this.hiButton = hiButton;
    this.messageButton = messageButton;
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.controlsLayout = controlsLayout;
    this.hiAnimation = hiAnimation;
    this.loadingBar = loadingBar;
  }
}
