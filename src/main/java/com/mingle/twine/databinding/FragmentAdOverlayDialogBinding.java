/*
 * Wraps the fragment_ad_overlay_dialog layout and exposes a single text view. Callers inflate it
 * through an overload, where the forms without a component use DataBindingUtil's default, or bind
 * an already inflated root. Both routes return the concrete subclass via ViewDataBinding.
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

public abstract class FragmentAdOverlayDialogBinding extends ViewDataBinding {

  /**
   * Filled from slot 1 of the subclass's bindings; its text is not bound, so callers set it
   * directly.
   */
  @NonNull
  public final AppCompatTextView showAdText;

  /**
   * _localFieldCount is forwarded as given; the subclass supplies 0.
   */
  protected FragmentAdOverlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView showAdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showAdText = showAdText;
  }

  @NonNull
  public static FragmentAdOverlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdOverlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false uses root only for layout parameters, leaving attachment to the caller.
    return ViewDataBinding.<FragmentAdOverlayDialogBinding>inflateInternal(inflater, R.layout.fragment_ad_overlay_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdOverlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdOverlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the returned view is detached.
    return ViewDataBinding.<FragmentAdOverlayDialogBinding>inflateInternal(inflater, R.layout.fragment_ad_overlay_dialog, null, false, component);
  }

  public static FragmentAdOverlayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAdOverlayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a fragment_ad_overlay_dialog inflation.
    return (FragmentAdOverlayDialogBinding) bind(component, view, R.layout.fragment_ad_overlay_dialog);
  }
}
