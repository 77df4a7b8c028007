/*
 * Exposes the unlock success layout's btnYay button, imgSuccess image and two texts, text and
 * tvUnlockMessage, as final fields. The inflate overloads create and bind the layout, and
 * FragmentUnlockSuccessBindingImpl supplies the found views to the constructor, which just stores
 * them.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentUnlockSuccessBinding extends ViewDataBinding {
  public final Button btnYay;

  public final ImageView imgSuccess;

  /**
   * Bound to the view whose id is text.
   */
  public final TextView text;

  public final TextView tvUnlockMessage;

  /**
   * The parameter order fixes which bindings slot the subclass must pass for each field.
   */
  protected FragmentUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnYay, ImageView imgSuccess, TextView text, TextView tvUnlockMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYay = btnYay;
    this.imgSuccess = imgSuccess;
    this.text = text;
    this.tvUnlockMessage = tvUnlockMessage;
  }

  public static FragmentUnlockSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUnlockSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_unlock_success, attaching it to root only if attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unlock_success, root, attachToRoot, component);
  }
}
