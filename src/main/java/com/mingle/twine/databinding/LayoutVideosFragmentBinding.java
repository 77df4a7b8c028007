/*
 * Exposes typed references to the views of the videos fragment layout and a slot for a
 * VideoProfileViewModel that subclasses fill through setViewModel. Both inflate overloads reach
 * inflateInternal with the same layout resource and differ only in where the binding component
 * comes from. The fields cover the loading, error, empty and content areas of the layout, a swipe
 * refresh wrapper and a ViewPager2 for pages of video. One field, layoutBlurry, is itself a
 * binding, so an included layout is reached through it rather than as a plain view.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mingle.twine.viewmodels.VideoProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutVideosFragmentBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can store the value set through setViewModel and read it when binding;
   * no code here assigns it.
   */
  protected VideoProfileViewModel mViewModel;

  public final ImageView ivBackground;

  public final Button btnRetry;

  public final FloatingActionButton fabLike;

  public final FloatingActionButton fabComment;

  public final FloatingActionButton fabShare;

  public final ImageButton btnMenu;

  public final FrameLayout flContainer;

  public final ImageView ivThumbnail;

  public final CircleImageView civAvatar;

  public final ImageView ivLock;

  /**
   * Held as a LayoutBlurryUnpublicProfileBinding, not a view, so its inner views are reached
   * through this binding's own fields.
   */
  public final LayoutBlurryUnpublicProfileBinding layoutBlurry;

  public final LinearLayout llActions;

  public final ConstraintLayout clContent;

  /**
   * The empty, loading and error containers are separate fields, so a caller can show or hide each
   * area on its own.
   */
  public final ConstraintLayout clEmpty;

  public final LinearLayout llLoading;

  public final LinearLayout llError;

  public final LottieAnimationView lottieLoading;

  public final ProgressBar pbProgress;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvCount;

  public final View viewDivider;

  /**
   * A ViewPager2 whose pages come from an adapter set elsewhere; this binding only holds the
   * reference.
   */
  public final ViewPager2 vpVideos;

  /**
   * The constructor stores the views in the order they are given, which is not alphabetical, so a
   * subclass must pass them in exactly this sequence.
   */
  protected LayoutVideosFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackground, Button btnRetry, FloatingActionButton fabLike,
      FloatingActionButton fabComment, FloatingActionButton fabShare, ImageButton btnMenu,
      FrameLayout flContainer, ImageView ivThumbnail, CircleImageView civAvatar, ImageView ivLock,
      LayoutBlurryUnpublicProfileBinding layoutBlurry, LinearLayout llActions,
      ConstraintLayout clContent, ConstraintLayout clEmpty, LinearLayout llLoading,
      LinearLayout llError, LottieAnimationView lottieLoading, ProgressBar pbProgress,
      SwipeRefreshLayout swipeRefresh, TextView tvTitle, TextView tvSubtitle, TextView tvCount,
      View viewDivider, ViewPager2 vpVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.btnRetry = btnRetry;
    this.fabLike = fabLike;
    this.fabComment = fabComment;
    this.fabShare = fabShare;
    this.btnMenu = btnMenu;
    this.flContainer = flContainer;
    this.ivThumbnail = ivThumbnail;
    this.civAvatar = civAvatar;
    this.ivLock = ivLock;
    this.layoutBlurry = layoutBlurry;
    this.llActions = llActions;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.llLoading = llLoading;
    this.llError = llError;
    this.lottieLoading = lottieLoading;
    this.pbProgress = pbProgress;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCount = tvCount;
    this.viewDivider = viewDivider;
    this.vpVideos = vpVideos;
  }

  /**
   * Abstract, so each subclass decides how the view model is stored and when a rebind is
   * requested.
   */
  public abstract void setViewModel(VideoProfileViewModel viewModel);

  /**
   * Passes the library's default component on, so this overload behaves like the four-argument one
   * given that component.
   */
  public static LayoutVideosFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutVideosFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource is named with its full class path here, while the view types come from
    // imports.
    return ViewDataBinding.<LayoutVideosFragmentBinding>inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.layout_videos_fragment, root, attachToRoot, component);
  }
}
