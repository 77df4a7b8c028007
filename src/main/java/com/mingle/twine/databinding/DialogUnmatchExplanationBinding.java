/*
 * Gives typed access to the dialog_unmatch_explanation layout, whose only exposed view is a close
 * button. Callers get an instance in one of two ways: inflating the layout through an inflate
 * overload, or wrapping an already inflated root with bind. Both paths end in ViewDataBinding
 * helpers that return the concrete subclass for this layout. The overloads without a component
 * pass DataBindingUtil's default component and delegate, so every path reaches the same two helper
 * calls.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogUnmatchExplanationBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from the view the subclass resolved by the closeButton id,
   * and final afterwards.
   */
  @NonNull
  public final AppCompatButton closeButton;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it tracks no
   * observable fields.
   */
  protected DialogUnmatchExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @NonNull
  public static DialogUnmatchExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller attaches the view.
   */
  @NonNull
  public static DialogUnmatchExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnmatchExplanationBinding>inflateInternal(inflater, R.layout.dialog_unmatch_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnmatchExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false, so the returned root has no parent and no parent-derived layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static DialogUnmatchExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUnmatchExplanationBinding>inflateInternal(inflater, R.layout.dialog_unmatch_explanation, null, false, component);
  }

  public static DialogUnmatchExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a dialog_unmatch_explanation inflation, because the result is cast to
   * this type.
   */
  public static DialogUnmatchExplanationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUnmatchExplanationBinding) bind(component, view, R.layout.dialog_unmatch_explanation);
  }
}
