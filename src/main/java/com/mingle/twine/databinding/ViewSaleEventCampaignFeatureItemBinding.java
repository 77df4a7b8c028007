/*
 * Typed entry points for the layout view_sale_event_campaign_feature_item, which exposes a single
 * text view. Every inflate overload ends in inflateInternal with that layout id, and both bind
 * overloads go through the inherited bind with the same id. Overloads without a component fill in
 * DataBindingUtil's default one. The concrete subclass passes the text view to the protected
 * constructor, which stores it in featureText.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewSaleEventCampaignFeatureItemBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor and never reassigned, so callers can hold it for the whole
   * life of the binding.
   */
  @NonNull
  public final AppCompatTextView featureText;

  protected ViewSaleEventCampaignFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView featureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureText = featureText;
  }

  @NonNull
  public static ViewSaleEventCampaignFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSaleEventCampaignFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSaleEventCampaignFeatureItemBinding>inflateInternal(inflater, R.layout.view_sale_event_campaign_feature_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSaleEventCampaignFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSaleEventCampaignFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, and the caller
    // must add it to a container.
    return ViewDataBinding.<ViewSaleEventCampaignFeatureItemBinding>inflateInternal(inflater, R.layout.view_sale_event_campaign_feature_item, null, false, component);
  }

  public static ViewSaleEventCampaignFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSaleEventCampaignFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the inherited bind pick the binding class for this layout; the result is
    // then cast to this type.
    return (ViewSaleEventCampaignFeatureItemBinding) bind(component, view, R.layout.view_sale_event_campaign_feature_item);
  }
}
