/*
 * Exposes nine views of dialog_out_of_coin as final fields: a close image, a watch-ads text, a
 * LinearLayout for coin packages and six views typed only as View. Static inflate overloads create
 * the layout with or without a parent, and bind wraps a root that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component to the full versions,
 * which call inflateInternal or bind with the layout id. The subclass supplies the views in slot
 * order through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogOutOfCoinBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Declared as View, so callers get only View methods here and need a cast for anything more
   * specific.
   */
  @NonNull
  public final View layoutOr;

  @NonNull
  public final View layoutGetFreeCoin;

  @NonNull
  public final View itemWatchAds;

  @NonNull
  public final AppCompatTextView tvWatchAds;

  @NonNull
  public final View itemRewardedSurvey;

  @NonNull
  public final View itemSayHiFree;

  @NonNull
  public final LinearLayout layoutCoinPackages;

  @NonNull
  public final View progressBar;

  /**
   * Parameters come in slot order 1 to 9. The six View parameters accept each other's arguments,
   * so reordering them binds the wrong views without a compile error.
   */
  protected DialogOutOfCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgClose, View layoutOr, View layoutGetFreeCoin, View itemWatchAds, AppCompatTextView tvWatchAds, View itemRewardedSurvey, View itemSayHiFree, LinearLayout layoutCoinPackages, View progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.layoutOr = layoutOr;
    this.layoutGetFreeCoin = layoutGetFreeCoin;
    this.itemWatchAds = itemWatchAds;
    this.tvWatchAds = tvWatchAds;
    this.itemRewardedSurvey = itemRewardedSurvey;
    this.itemSayHiFree = itemSayHiFree;
    this.layoutCoinPackages = layoutCoinPackages;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogOutOfCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOutOfCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOutOfCoinBinding>inflateInternal(inflater, R.layout.dialog_out_of_coin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOutOfCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOutOfCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the root view.
    return ViewDataBinding.<DialogOutOfCoinBinding>inflateInternal(inflater, R.layout.dialog_out_of_coin, null, false, component);
  }

  public static DialogOutOfCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogOutOfCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOutOfCoinBinding) bind(component, view, R.layout.dialog_out_of_coin);
  }
}
