/*
 * Gives typed access to the yes and no buttons of the fragment_cs_bad_feedback layout, and
 * supplies static factories that inflate that layout or wrap a view already inflated from it.
 * Factories without a component argument fetch DataBindingUtil's default component and forward to
 * their sibling overload. Each path ends in ViewDataBinding.inflateInternal or the inherited bind
 * with the same layout id, so the returned object is whatever concrete binding the library
 * registers for that id.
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

public abstract class FragmentCsBadFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatButton btnNo;

  /**
   * Stores the button views the subclass located; _localFieldCount passes straight to the base
   * class, which sizes its observed-field tracking from it.
   */
  protected FragmentCsBadFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnYes, AppCompatButton btnNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @NonNull
  public static FragmentCsBadFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsBadFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCsBadFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_bad_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCsBadFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCsBadFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentCsBadFeedbackBinding>inflateInternal(inflater, R.layout.fragment_cs_bad_feedback, null, false, component);
  }

  public static FragmentCsBadFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCsBadFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, hence the cast.
    return (FragmentCsBadFeedbackBinding) bind(component, view, R.layout.fragment_cs_bad_feedback);
  }
}
