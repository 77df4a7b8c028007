/*
 * Declares typed references to seven views of the fragment_video_review layout. These are four
 * AppCompatImageView fields, a CustomExoPlayerView from the app's scalableview package, a
 * LinearLayout group and a plain View. Static inflate overloads create the tree from that layout,
 * and bind overloads wrap an existing one. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent on to the fuller overload.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentVideoReviewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView imgThumb;

  @NonNull
  public final CustomExoPlayerView videoView;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout audioAutoDeleteGroup;

  /**
   * Typed as plain View, so any view class used for checkAutoDelete in the layout fits this field.
   */
  @NonNull
  public final View checkAutoDelete;

  /**
   * Four of the parameters are AppCompatImageView, so their order is what ties btnPlay, imgThumb,
   * ivSend and ivClose to the right views. A swap compiles but misroutes them.
   */
  protected FragmentVideoReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnPlay, AppCompatImageView imgThumb, CustomExoPlayerView videoView, AppCompatImageView ivSend, AppCompatImageView ivClose, LinearLayout audioAutoDeleteGroup, View checkAutoDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.imgThumb = imgThumb;
    this.videoView = videoView;
    this.ivSend = ivSend;
    this.ivClose = ivClose;
    this.audioAutoDeleteGroup = audioAutoDeleteGroup;
    this.checkAutoDelete = checkAutoDelete;
  }

  @NonNull
  public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<FragmentVideoReviewBinding>inflateInternal(inflater, R.layout.fragment_video_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoReviewBinding>inflateInternal(inflater, R.layout.fragment_video_review, null, false, component);
  }

  public static FragmentVideoReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_video_review tree and casts the base binding to this type.
    return (FragmentVideoReviewBinding) bind(component, view, R.layout.fragment_video_review);
  }
}
