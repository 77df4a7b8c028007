/*
 * Holds the views of a grid-style native ad layout, all nested inside the library's NativeAdView.
 * Those views are the sponsored, description and title texts, a rating bar, a call-to-action
 * button, an icon view and a frame container. Static inflate overloads create the layout, with or
 * without a parent and a binding component. The bind overloads wrap an existing root. All of them
 * go through the data-binding library, which builds the concrete subclass that fills these eight
 * final fields.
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

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutNativeAdGridBinding extends ViewDataBinding {

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final NativeIconView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  protected LayoutNativeAdGridBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeAdView nativeAdView, TextView sponsoredText, TextView descriptionText, RatingBar ratingBar, Button ctaButton, NativeIconView iconView, TextView titleText, FrameLayout adContainer) {
    // The parameter order matches the slots the subclass reads from its bindings array, so
    // reordering either side would assign views to the wrong fields or fail the casts.
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
    this.sponsoredText = sponsoredText;
    this.descriptionText = descriptionText;
    this.ratingBar = ratingBar;
    this.ctaButton = ctaButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.adContainer = adContainer;
  }

  @NonNull
  public static LayoutNativeAdGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_native_ad_grid with LayoutInflater's parent rules; pass attachToRoot false
    // when a container such as a RecyclerView adds the view itself.
    return ViewDataBinding.<LayoutNativeAdGridBinding>inflateInternal(inflater, R.layout.layout_native_ad_grid, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeAdGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root before it can show.
    return ViewDataBinding.<LayoutNativeAdGridBinding>inflateInternal(inflater, R.layout.layout_native_ad_grid, null, false, component);
  }

  public static LayoutNativeAdGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNativeAdGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_native_ad_grid; the library's binding for that layout id
    // is cast to this type.
    return (LayoutNativeAdGridBinding) bind(component, view, R.layout.layout_native_ad_grid);
  }
}
