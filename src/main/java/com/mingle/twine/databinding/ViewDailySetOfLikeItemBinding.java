/*
 * Exposes typed handles to the two image views of the view_daily_set_of_like_item layout, together
 * with static factories that either inflate that layout or bind a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and
 * every bind overload ends in ViewDataBinding.bind. Callers therefore receive whichever concrete
 * subclass the data binding library maps to that layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewDailySetOfLikeItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView mediaImage;

  @NonNull
  public final AppCompatImageView likeIcon;

  /**
   * The views arrive already found in the tree; being final, they tie this binding to one view
   * hierarchy for its whole life.
   */
  protected ViewDailySetOfLikeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView mediaImage, AppCompatImageView likeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.likeIcon = likeIcon;
  }

  @NonNull
  public static ViewDailySetOfLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDailySetOfLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDailySetOfLikeItemBinding>inflateInternal(inflater, R.layout.view_daily_set_of_like_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDailySetOfLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDailySetOfLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ViewDailySetOfLikeItemBinding>inflateInternal(inflater, R.layout.view_daily_set_of_like_item, null, false, component);
  }

  public static ViewDailySetOfLikeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewDailySetOfLikeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if there is one, rather than creating a
    // second.
    return (ViewDailySetOfLikeItemBinding) bind(component, view, R.layout.view_daily_set_of_like_item);
  }
}
