/*
 * Gives typed access to the description text and three buttons of the
 * fragment_location_enable_dialog layout, and offers static factories that inflate it or bind to a
 * view already inflated from it. Overloads without a component argument pass DataBindingUtil's
 * default component to their sibling. Each chain ends in inflateInternal or the inherited bind
 * using this layout id, which selects the concrete binding.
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

public abstract class FragmentLocationEnableDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvLocationDesc;

  @NonNull
  public final AppCompatButton btnEnableLocation;

  @NonNull
  public final AppCompatButton btnManualLocation;

  @NonNull
  public final AppCompatButton btnLocationDialogClose;

  /**
   * Stores the four views the subclass resolved; _localFieldCount goes to the base class
   * unchanged.
   */
  protected FragmentLocationEnableDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvLocationDesc, AppCompatButton btnEnableLocation, AppCompatButton btnManualLocation, AppCompatButton btnLocationDialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocationDesc = tvLocationDesc;
    this.btnEnableLocation = btnEnableLocation;
    this.btnManualLocation = btnManualLocation;
    this.btnLocationDialogClose = btnLocationDialogClose;
  }

  @NonNull
  public static FragmentLocationEnableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationEnableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root, when given, supplies layout params; attachToRoot true also adds the inflated tree to
    // it.
    return ViewDataBinding.<FragmentLocationEnableDialogBinding>inflateInternal(inflater, R.layout.fragment_location_enable_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationEnableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationEnableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentLocationEnableDialogBinding>inflateInternal(inflater, R.layout.fragment_location_enable_dialog, null, false, component);
  }

  public static FragmentLocationEnableDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLocationEnableDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited ViewDataBinding result to this type.
    return (FragmentLocationEnableDialogBinding) bind(component, view, R.layout.fragment_location_enable_dialog);
  }
}
