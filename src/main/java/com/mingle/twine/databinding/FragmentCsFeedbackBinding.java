/*
 * Holds the yes and no buttons of the fragment_cs_feedback layout and offers static entry points
 * to a binding, either by inflating that layout with an optional parent or by attaching to an
 * existing view. The inflate and bind overloads that take no component look up DataBindingUtil's
 * default component and delegate. All creation therefore goes through inflateInternal or the
 * inherited bind with R.layout.fragment_cs_feedback.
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

public abstract class FragmentCsFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatButton btnNo;

  /**
   * Assigns the buttons handed in by the subclass; the fields are final, so they stay fixed for
   * the binding's lifetime.
   */
  protected FragmentCsFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnYes, AppCompatButton btnNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @NonNull
  public static FragmentCsFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCsFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCsFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_feedback, null, false, component);
  }

  public static FragmentCsFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCsFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCsFeedbackBinding) bind(component, view, R.layout.fragment_cs_feedback);
  }
}
