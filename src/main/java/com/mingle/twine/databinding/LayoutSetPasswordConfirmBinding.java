/*
 * Holds typed references to the title text and the two buttons of the set-password confirm layout,
 * and inflates that layout through the data binding library. The two inflate overloads differ only
 * in whether the caller supplies the binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutSetPasswordConfirmBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnOk;

  public final TextView tvTitle;

  protected LayoutSetPasswordConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes the library's default component on, so this overload inflates exactly as the
   * four-argument one would with that component.
   */
  public static LayoutSetPasswordConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSetPasswordConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSetPasswordConfirmBinding>inflateInternal(inflater, R.layout.layout_set_password_confirm, root, attachToRoot, component);
  }
}
