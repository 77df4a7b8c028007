/*
 * Gives typed access to the tvMessages and tvUnreadMessagesCount text views of the
 * view_inbox_tab_messages layout, with static factories that inflate the layout or bind an
 * existing view of it. Inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.view_inbox_tab_messages, and bind overloads reach ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil's default one, which is null unless set.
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

public abstract class ViewInboxTabMessagesBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvMessages;

  @NonNull
  public final AppCompatTextView tvUnreadMessagesCount;

  /**
   * The subclass locates both views; once stored in these final fields they cannot be swapped.
   */
  protected ViewInboxTabMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvMessages, AppCompatTextView tvUnreadMessagesCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessages = tvMessages;
    this.tvUnreadMessagesCount = tvUnreadMessagesCount;
  }

  @NonNull
  public static ViewInboxTabMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxTabMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewInboxTabMessagesBinding>inflateInternal(inflater, R.layout.view_inbox_tab_messages, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInboxTabMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInboxTabMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the result is a detached root with unresolved layout
    // params.
    return ViewDataBinding.<ViewInboxTabMessagesBinding>inflateInternal(inflater, R.layout.view_inbox_tab_messages, null, false, component);
  }

  public static ViewInboxTabMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInboxTabMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that is already bound yields its existing binding.
    return (ViewInboxTabMessagesBinding) bind(component, view, R.layout.view_inbox_tab_messages);
  }
}
