/*
 * Holds the nine views of a full-size native ad profile layout, rooted in the library's
 * NativeAdView. The other eight are texts, a rating bar, a button, an icon view, a frame and a
 * media view. Callers get an instance by inflating layout_native_ad_profile_full, with or without
 * a parent, or by binding a view already inflated from it. Overloads without a component fill in
 * the default binding component. The data-binding library then builds the concrete subclass and
 * passes the views to the protected constructor in a fixed order.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.appodeal.ads.nativead.NativeMediaView;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutNativeAdProfileFullBinding extends ViewDataBinding {

  @NonNull
  public final NativeAdView nativeAdsMasterView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final NativeIconView nativeIconView;

  @NonNull
  public final TextView adAttributionView;

  @NonNull
  public final FrameLayout adChoiceView;

  @NonNull
  public final NativeMediaView nativeMediaView;

  @NonNull
  public final TextView appDescriptionText;

  protected LayoutNativeAdProfileFullBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeAdView nativeAdsMasterView, TextView appNameText, RatingBar ratingBar, Button callToActionButton, NativeIconView nativeIconView, TextView adAttributionView, FrameLayout adChoiceView, NativeMediaView nativeMediaView, TextView appDescriptionText) {
    // Parameters come in the same order as array slots 1 to 9 in the subclass, so the two lists
    // must change together.
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdsMasterView = nativeAdsMasterView;
    this.appNameText = appNameText;
    this.ratingBar = ratingBar;
    this.callToActionButton = callToActionButton;
    this.nativeIconView = nativeIconView;
    this.adAttributionView = adAttributionView;
    this.adChoiceView = adChoiceView;
    this.nativeMediaView = nativeMediaView;
    this.appDescriptionText = appDescriptionText;
  }

  @NonNull
  public static LayoutNativeAdProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root at once; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<LayoutNativeAdProfileFullBinding>inflateInternal(inflater, R.layout.layout_native_ad_profile_full, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeAdProfileFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so root layout parameters are not resolved until the caller adds
    // the view to a container.
    return ViewDataBinding.<LayoutNativeAdProfileFullBinding>inflateInternal(inflater, R.layout.layout_native_ad_profile_full, null, false, component);
  }

  public static LayoutNativeAdProfileFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNativeAdProfileFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of layout_native_ad_profile_full; the cast assumes the library returns a
    // binding created for that layout.
    return (LayoutNativeAdProfileFullBinding) bind(component, view, R.layout.layout_native_ad_profile_full);
  }
}
