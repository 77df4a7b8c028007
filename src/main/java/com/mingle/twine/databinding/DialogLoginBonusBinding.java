/*
 * Holds the two views of dialog_login_bonus, a button and a text view, as final fields. Static
 * factories either inflate the layout or attach to a root that is already inflated. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the full ones,
 * which call inflateInternal or bind with the layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogLoginBonusBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView earnCoinDes;

  /**
   * The subclass passes the views it found in the layout; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected DialogLoginBonusBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnOk, AppCompatTextView earnCoinDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.earnCoinDes = earnCoinDes;
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBonusBinding>inflateInternal(inflater, R.layout.dialog_login_bonus, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller adds the returned root to a view tree
    // itself.
    return ViewDataBinding.<DialogLoginBonusBinding>inflateInternal(inflater, R.layout.dialog_login_bonus, null, false, component);
  }

  public static DialogLoginBonusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginBonusBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of dialog_login_bonus; the layout id selects the binding
    // whose result is cast here.
    return (DialogLoginBonusBinding) bind(component, view, R.layout.dialog_login_bonus);
  }
}
