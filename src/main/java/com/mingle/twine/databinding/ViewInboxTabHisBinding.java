/*
 * Holds the two text views of the view_inbox_tab_his layout, tvHi and tvUnreadHisCount, and offers
 * static factories to inflate that layout or bind a view already inflated from it. Inflation goes
 * through ViewDataBinding.inflateInternal with R.layout.view_inbox_tab_his, and binding goes
 * through ViewDataBinding.bind. DataBindingUtil's default component is filled in when the caller
 * supplies none.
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

public abstract class ViewInboxTabHisBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvHi;

  @NonNull
  public final AppCompatTextView tvUnreadHisCount;

  /**
   * The subclass finds both views, and they are fixed here in final fields.
   */
  protected ViewInboxTabHisBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvHi, AppCompatTextView tvUnreadHisCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHi = tvHi;
    this.tvUnreadHisCount = tvUnreadHisCount;
  }

  @NonNull
  public static ViewInboxTabHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxTabHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.<ViewInboxTabHisBinding>inflateInternal(inflater, R.layout.view_inbox_tab_his, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInboxTabHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxTabHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewInboxTabHisBinding>inflateInternal(inflater, R.layout.view_inbox_tab_his, null, false, component);
  }

  public static ViewInboxTabHisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInboxTabHisBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on the view if there is one.
    return (ViewInboxTabHisBinding) bind(component, view, R.layout.view_inbox_tab_his);
  }
}
