/*
 * Gives typed access to the four views with ids in the view_blocked_user_item layout: two text
 * views and two image views. Callers get an instance in one of two ways. inflate inflates the
 * layout and binds it in one step. bind wraps a view that was already inflated from that layout.
 * Every overload ends in a ViewDataBinding helper that is keyed by
 * R.layout.view_blocked_user_item, so the result is always tied to that one layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewBlockedUserItemBinding extends ViewDataBinding {

  /**
   * The view fields are final and set once by the constructor from views found in the inflated
   * tree, so they cannot be repointed later.
   */
  @NonNull
  public final AppCompatTextView tvUnblock;

  @NonNull
  public final AppCompatImageView ivFriendUserAvatar;

  @NonNull
  public final AppCompatTextView tvFriendUserName;

  @NonNull
  public final AppCompatImageView imgVerified;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected ViewBlockedUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvUnblock, AppCompatImageView ivFriendUserAvatar, AppCompatTextView tvFriendUserName, AppCompatImageView imgVerified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUnblock = tvUnblock;
    this.ivFriendUserAvatar = ivFriendUserAvatar;
    this.tvFriendUserName = tvFriendUserName;
    this.imgVerified = imgVerified;
  }

  @NonNull
  public static ViewBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<ViewBlockedUserItemBinding>inflateInternal(inflater, R.layout.view_blocked_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the views get no parent layout params and stay detached
    // until the caller adds them somewhere.
    return ViewDataBinding.<ViewBlockedUserItemBinding>inflateInternal(inflater, R.layout.view_blocked_user_item, null, false, component);
  }

  public static ViewBlockedUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBlockedUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a view_blocked_user_item layout, because the
    // lookup is done by that layout id.
    return (ViewBlockedUserItemBinding) bind(component, view, R.layout.view_blocked_user_item);
  }
}
