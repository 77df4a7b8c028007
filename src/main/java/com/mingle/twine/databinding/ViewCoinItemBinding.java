/*
 * Gives typed access to the seven views with ids in the view_coin_item layout: an image, five text
 * views, and a LinearLayout that wraps extra coin views. inflate creates the layout and binds it
 * at once, while bind wraps a view already inflated from it. All overloads pass
 * R.layout.view_coin_item to ViewDataBinding, so each instance is tied to that layout.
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

public abstract class ViewCoinItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView coinsText;

  /**
   * A LinearLayout, so callers can show or hide the whole group as one view.
   */
  @NonNull
  public final LinearLayout extraCoinsLayout;

  @NonNull
  public final AppCompatTextView extraCoinsText;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * This field is the only view that view_coin_item has and view_coin_item_dialog lacks.
   */
  @NonNull
  public final AppCompatTextView originalPriceText;

  /**
   * The parameter order must match the bindings[1] to bindings[7] casts in the subclass.
   */
  protected ViewCoinItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView coinImage, AppCompatTextView priceText, AppCompatTextView coinsText, LinearLayout extraCoinsLayout, AppCompatTextView extraCoinsText, AppCompatTextView labelText, AppCompatTextView originalPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinImage = coinImage;
    this.priceText = priceText;
    this.coinsText = coinsText;
    this.extraCoinsLayout = extraCoinsLayout;
    this.extraCoinsText = extraCoinsText;
    this.labelText = labelText;
    this.originalPriceText = originalPriceText;
  }

  @NonNull
  public static ViewCoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params, and root
    // may then be null.
    return ViewDataBinding.<ViewCoinItemBinding>inflateInternal(inflater, R.layout.view_coin_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated views detached and without parent layout params.
    return ViewDataBinding.<ViewCoinItemBinding>inflateInternal(inflater, R.layout.view_coin_item, null, false, component);
  }

  public static ViewCoinItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCoinItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of a view_coin_item layout, because the lookup is by
    // that layout id.
    return (ViewCoinItemBinding) bind(component, view, R.layout.view_coin_item);
  }
}
