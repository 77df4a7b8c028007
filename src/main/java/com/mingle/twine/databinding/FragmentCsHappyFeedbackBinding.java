/*
 * Binds the fragment_cs_happy_feedback layout, exposing its two buttons and static factories for
 * inflating it or wrapping an existing view. Overloads lacking a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate. The four inflate forms thus reduce to two
 * inflateInternal calls and the two bind forms to the inherited bind, all with this layout id.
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

public abstract class FragmentCsHappyFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatButton btnNo;

  /**
   * Reached only through a subclass constructor once the views are found; the base constructor
   * receives the component and root first.
   */
  protected FragmentCsHappyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnYes, AppCompatButton btnNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @NonNull
  public static FragmentCsHappyFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsHappyFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCsHappyFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_happy_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCsHappyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsHappyFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the result has
    // no parent.
    return ViewDataBinding.<FragmentCsHappyFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_happy_feedback, null, false, component);
  }

  public static FragmentCsHappyFeedbackBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCsHappyFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCsHappyFeedbackBinding) bind(component, view, R.layout.fragment_cs_happy_feedback);
  }
}
