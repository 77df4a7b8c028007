/*
 * Typed access to the three views of the system-message row layout view_system_message_item: a
 * LinearLayout container and two text views, one for the message and one for the date. Instances
 * come from inflateInternal or from the inherited bind, both keyed by that layout id. The concrete
 * subclass fills the public fields through the protected constructor. Calls that leave out a
 * component pass DataBindingUtil's default.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewSystemMessageItemBinding extends ViewDataBinding {

  /**
   * Final and assigned once in the constructor, like the two text views below, and marked
   * non-null.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView dateText;

  /**
   * _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
   */
  protected ViewSystemMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout messageContainer, TextView messageText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.dateText = dateText;
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSystemMessageItemBinding>inflateInternal(inflater, R.layout.view_system_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the caller attaches the returned root itself.
    return ViewDataBinding.<ViewSystemMessageItemBinding>inflateInternal(inflater, R.layout.view_system_message_item, null, false, component);
  }

  public static ViewSystemMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSystemMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing: it wraps views that already exist under view.
    return (ViewSystemMessageItemBinding) bind(component, view, R.layout.view_system_message_item);
  }
}
