/*
 * Declares the references for the fragment_who_online layout. These are a ViewStubProxy for a stub
 * inflated later, a SwipeRefreshLayout, an included layout's own binding, a button and a
 * LinearLayout. Static inflate overloads create the tree, and bind overloads wrap an existing one.
 * The versions without a component pass DataBindingUtil.getDefaultComponent to the fuller ones.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentWhoOnlineBinding extends ViewDataBinding {

  /**
   * ViewStubProxy wraps the layout's ViewStub; its getRoot and getBinding stay null until the stub
   * inflates, which isInflated reports.
   */
  @NonNull
  public final ViewStubProxy feedViewStub;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * This field holds the binding of an included layout rather than a view, so the included views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile;

  @NonNull
  public final AppCompatButton btnChangeFilter;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Every reference is handed in ready-made and stored once; the order of arguments fixes which
   * field gets which object.
   */
  protected FragmentWhoOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy feedViewStub, SwipeRefreshLayout refreshLayout, LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile, AppCompatButton btnChangeFilter, LinearLayout layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedViewStub = feedViewStub;
    this.refreshLayout = refreshLayout;
    this.layoutBlurryUnpublicProfile = layoutBlurryUnpublicProfile;
    this.btnChangeFilter = btnChangeFilter;
    this.layoutEmpty = layoutEmpty;
  }

  @NonNull
  public static FragmentWhoOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhoOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWhoOnlineBinding>inflateInternal(inflater, R.layout.fragment_who_online, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWhoOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWhoOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWhoOnlineBinding>inflateInternal(inflater, R.layout.fragment_who_online, null, false, component);
  }

  public static FragmentWhoOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWhoOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_who_online tree, and the result is cast to this
    // type.
    return (FragmentWhoOnlineBinding) bind(component, view, R.layout.fragment_who_online);
  }
}
