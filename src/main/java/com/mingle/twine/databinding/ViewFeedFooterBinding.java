/*
 * Gives typed access to the icon image and the two text views of the view_feed_footer layout, plus
 * static factories that inflate that layout or bind a view of it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.view_feed_footer, and the bind overloads reach
 * ViewDataBinding.bind. Where the caller passes no component, DataBindingUtil's default component
 * is filled in.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewFeedFooterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView seeMoreText;

  /**
   * Subclasses pass the three views in already located; the final fields keep this binding tied to
   * one hierarchy.
   */
  protected ViewFeedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView expandText, TextView seeMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.expandText = expandText;
    this.seeMoreText = seeMoreText;
  }

  @NonNull
  public static ViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<ViewFeedFooterBinding>inflateInternal(inflater, R.layout.view_feed_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewFeedFooterBinding>inflateInternal(inflater, R.layout.view_feed_footer, null, false, component);
  }

  public static ViewFeedFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewFeedFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that already carries a binding gets that same binding back rather than a new one.
    return (ViewFeedFooterBinding) bind(component, view, R.layout.view_feed_footer);
  }
}
