/*
 * Gives typed access to the views of the view_inbox_native_ad layout. These are a NativeAdView and
 * a NativeIconView from the Appodeal SDK, title, subtitle and call-to-action text views, a
 * RatingBar, an attribution TextView and a FrameLayout. Callers obtain the binding through the
 * inflate overloads, which all reach ViewDataBinding.inflateInternal with
 * R.layout.view_inbox_native_ad, or through bind on a view already inflated from that layout. The
 * binding sets no data on these views; any content must be set through the public fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewInboxNativeAdBinding extends ViewDataBinding {

  /**
   * A child of the layout root, not the root itself; getRoot returns the enclosing FrameLayout
   * that the subclass keeps.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView nativeTitle;

  @NonNull
  public final AppCompatTextView nativeSubtitle;

  @NonNull
  public final RatingBar nativeRatingBar;

  @NonNull
  public final AppCompatTextView nativeCallToAction;

  @NonNull
  public final NativeIconView nativeIcon;

  @NonNull
  public final TextView adAttributionView;

  @NonNull
  public final FrameLayout adChoiceView;

  /**
   * The order of the ad views here matches slots 1 to 8 of the subclass's bindings array, so both
   * must change together.
   */
  protected ViewInboxNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeAdView nativeAdView, AppCompatTextView nativeTitle, AppCompatTextView nativeSubtitle, RatingBar nativeRatingBar, AppCompatTextView nativeCallToAction, NativeIconView nativeIcon, TextView adAttributionView, FrameLayout adChoiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
    this.nativeTitle = nativeTitle;
    this.nativeSubtitle = nativeSubtitle;
    this.nativeRatingBar = nativeRatingBar;
    this.nativeCallToAction = nativeCallToAction;
    this.nativeIcon = nativeIcon;
    this.adAttributionView = adAttributionView;
    this.adChoiceView = adChoiceView;
  }

  @NonNull
  public static ViewInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewInboxNativeAdBinding>inflateInternal(inflater, R.layout.view_inbox_native_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent is given, so layout params are not resolved.
    return ViewDataBinding.<ViewInboxNativeAdBinding>inflateInternal(inflater, R.layout.view_inbox_native_ad, null, false, component);
  }

  public static ViewInboxNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInboxNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that is already bound returns its existing binding.
    return (ViewInboxNativeAdBinding) bind(component, view, R.layout.view_inbox_native_ad);
  }
}
