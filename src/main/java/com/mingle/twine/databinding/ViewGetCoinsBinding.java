/*
 * Holds typed references to the sixteen id-bearing views of the view_get_coins layout, among them
 * a SwipeRefreshLayout, a RecyclerView, two AppCompatButtons, and several LinearLayouts and text
 * views. It also provides static factories that inflate the layout or bind an existing view of it.
 * Every inflate path ends in ViewDataBinding.inflateInternal with R.layout.view_get_coins, and
 * every bind path ends in ViewDataBinding.bind, substituting DataBindingUtil's default component
 * when none is given. The binding only finds these views; anything shown in them has to be set by
 * callers through the fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewGetCoinsBinding extends ViewDataBinding {

  @NonNull
  public final View FragmentMyFansBinding;

  @NonNull
  public final LinearLayout coinsLayout;

  @NonNull
  public final LinearLayout upgradeLayout;

  @NonNull
  public final AppCompatTextView tvGetCoinsDuration;

  @NonNull
  public final AppCompatTextView tvCoinsNumber;

  @NonNull
  public final AppCompatTextView tvDiscountedCoinsNumber;

  @NonNull
  public final View layoutNumCoins;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View powerAccountView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout powerAccountLayout;

  @NonNull
  public final View getCoinsView;

  @NonNull
  public final AppCompatButton uploadButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatTextView powerAccountDescView;

  /**
   * Parameters follow the slot order 1 to 16 that the subclass casts from its bindings array, so
   * adding or moving a view means changing both places together.
   */
  protected ViewGetCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount, View FragmentMyFansBinding, LinearLayout coinsLayout, LinearLayout upgradeLayout, AppCompatTextView tvGetCoinsDuration, AppCompatTextView tvCoinsNumber, AppCompatTextView tvDiscountedCoinsNumber, View layoutNumCoins, SwipeRefreshLayout swipeRefreshLayout, View powerAccountView, LinearLayout emptyLayout, RecyclerView listView, LinearLayout powerAccountLayout, View getCoinsView, AppCompatButton uploadButton, AppCompatButton closeButton, AppCompatTextView powerAccountDescView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FragmentMyFansBinding = FragmentMyFansBinding;
    this.coinsLayout = coinsLayout;
    this.upgradeLayout = upgradeLayout;
    this.tvGetCoinsDuration = tvGetCoinsDuration;
    this.tvCoinsNumber = tvCoinsNumber;
    this.tvDiscountedCoinsNumber = tvDiscountedCoinsNumber;
    this.layoutNumCoins = layoutNumCoins;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.powerAccountView = powerAccountView;
    this.emptyLayout = emptyLayout;
    this.listView = listView;
    this.powerAccountLayout = powerAccountLayout;
    this.getCoinsView = getCoinsView;
    this.uploadButton = uploadButton;
    this.closeButton = closeButton;
    this.powerAccountDescView = powerAccountDescView;
  }

  @NonNull
  public static ViewGetCoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGetCoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGetCoinsBinding>inflateInternal(inflater, R.layout.view_get_coins, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGetCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGetCoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the returned root is detached and its layout params are not
    // resolved against a parent.
    return ViewDataBinding.<ViewGetCoinsBinding>inflateInternal(inflater, R.layout.view_get_coins, null, false, component);
  }

  public static ViewGetCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewGetCoinsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on the view if one exists; otherwise it creates one for
    // this layout.
    return (ViewGetCoinsBinding) bind(component, view, R.layout.view_get_coins);
  }
}
