/*
 * Provides a binding type for the sale event campaign card layout that exposes no child views,
 * only the factories to inflate that layout or bind to an existing view of it. Each inflate
 * overload funnels into inflateInternal with the same layout resource. The component-less
 * overloads substitute DataBindingUtil's default component, and bind does the same before casting
 * the looked-up binding to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutSaleEventCampaignCardBinding extends ViewDataBinding {

  /**
   * Only forwards the local field count, since this type holds no view fields of its own.
   */
  protected LayoutSaleEventCampaignCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSaleEventCampaignCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSaleEventCampaignCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the layout parameters; attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<LayoutSaleEventCampaignCardBinding>inflateInternal(inflater, R.layout.layout_sale_event_campaign_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSaleEventCampaignCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSaleEventCampaignCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the result comes back detached.
    return ViewDataBinding.<LayoutSaleEventCampaignCardBinding>inflateInternal(inflater, R.layout.layout_sale_event_campaign_card, null, false, component);
  }

  public static LayoutSaleEventCampaignCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSaleEventCampaignCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (LayoutSaleEventCampaignCardBinding) bind(component, view, R.layout.layout_sale_event_campaign_card);
  }
}
