/*
 * Collects the set-password screen's views into public final fields: the tvTitle and description
 * texts, the email and password inputs with their TextInputLayout wrappers, ivError, the back
 * arrow inside layoutBack, the save and cancel buttons, and scrollRoot.
 * FragmentSetPasswordBindingImpl finds these views in the inflated tree and passes them to the
 * constructor. The static inflate methods are the entry point that produces a bound instance.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mingle.VenezuelaCupid.R;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnSave;

  public final TextView description;

  public final TextInputEditText etEmail;

  public final TextInputEditText etPassword;

  public final ImageView ivBackArrow;

  public final ImageView ivError;

  public final RelativeLayout layoutBack;

  /**
   * Filled by the subclass from slot 0, which holds the layout root; every other field here comes
   * from a child view with an id.
   */
  public final ScrollView scrollRoot;

  public final TextInputLayout textLayoutEmail;

  public final TextInputLayout textLayoutPassword;

  /**
   * Bound to the view with id title; the subclass maps R.id.title to the slot passed here.
   */
  public final TextView tvTitle;

  /**
   * Expects views that are already found and cast, and stores each once.
   */
  protected FragmentSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSave, TextView description, TextInputEditText etEmail,
      TextInputEditText etPassword, ImageView ivBackArrow, ImageView ivError,
      RelativeLayout layoutBack, ScrollView scrollRoot, TextInputLayout textLayoutEmail,
      TextInputLayout textLayoutPassword, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.description = description;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBackArrow = ivBackArrow;
    this.ivError = ivError;
    this.layoutBack = layoutBack;
    this.scrollRoot = scrollRoot;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.tvTitle = tvTitle;
  }

  public static FragmentSetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_set_password, attaching it under root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_set_password, root, attachToRoot, component);
  }
}
