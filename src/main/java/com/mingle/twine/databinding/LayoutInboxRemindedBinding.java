/*
 * Typed holder for the inbox-reminded layout, whose only tracked view is a reminder text view. The
 * inflate overloads create the layout by its id through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutInboxRemindedBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView reminderText;

  /**
   * reminderText is the view the Impl found at slot 1.
   */
  protected LayoutInboxRemindedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView reminderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reminderText = reminderText;
  }

  @NonNull
  public static LayoutInboxRemindedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInboxRemindedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the view to root and only borrowing root's layout
    // parameters.
    return ViewDataBinding.<LayoutInboxRemindedBinding>inflateInternal(inflater, R.layout.layout_inbox_reminded, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInboxRemindedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInboxRemindedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with a null parent, so the view returned is detached.
    return ViewDataBinding.<LayoutInboxRemindedBinding>inflateInternal(inflater, R.layout.layout_inbox_reminded, null, false, component);
  }

  public static LayoutInboxRemindedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutInboxRemindedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_inbox_reminded.
    return (LayoutInboxRemindedBinding) bind(component, view, R.layout.layout_inbox_reminded);
  }
}
