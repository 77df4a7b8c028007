/*
 * Gives typed access to the six views with ids in the view_coin_item_dialog layout. These carry
 * the same ids as view_coin_item minus originalPriceText. inflate builds the layout and binds it,
 * bind wraps an existing view of that layout, and every overload goes through ViewDataBinding with
 * R.layout.view_coin_item_dialog. Because it is a separate type, a dialog binding cannot be cast
 * to ViewCoinItemBinding even though the field names match.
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

public abstract class ViewCoinItemDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView coinsText;

  /**
   * A LinearLayout, so the extra coin group can be toggled as one view.
   */
  @NonNull
  public final LinearLayout extraCoinsLayout;

  @NonNull
  public final AppCompatTextView extraCoinsText;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * The arguments follow the same order as the bindings[1] to bindings[6] casts in the subclass.
   */
  protected ViewCoinItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView coinImage, AppCompatTextView priceText, AppCompatTextView coinsText, LinearLayout extraCoinsLayout, AppCompatTextView extraCoinsText, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinImage = coinImage;
    this.priceText = priceText;
    this.coinsText = coinsText;
    this.extraCoinsLayout = extraCoinsLayout;
    this.extraCoinsText = extraCoinsText;
    this.labelText = labelText;
  }

  @NonNull
  public static ViewCoinItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCoinItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params; when true, the tree is added to
    // it.
    return ViewDataBinding.<ViewCoinItemDialogBinding>inflateInternal(inflater, R.layout.view_coin_item_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCoinItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCoinItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the views are returned detached and without parent layout
    // params.
    return ViewDataBinding.<ViewCoinItemDialogBinding>inflateInternal(inflater, R.layout.view_coin_item_dialog, null, false, component);
  }

  public static ViewCoinItemDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCoinItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for the root of a view_coin_item_dialog layout, since the lookup uses
    // that layout id.
    return (ViewCoinItemDialogBinding) bind(component, view, R.layout.view_coin_item_dialog);
  }
}
