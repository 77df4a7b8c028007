/*
 * Typed holder for the inbox-matching layout, which holds two image views for the user's photo and
 * the partner's photo, each set once in the constructor. The inflate overloads create the layout
 * by id through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view.
 * Forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutInboxMatchingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView userPhoto;

  @NonNull
  public final AppCompatImageView partnerPhoto;

  /**
   * userPhoto and partnerPhoto arrive in the order of slots 1 and 2 in the Impl's table.
   */
  protected LayoutInboxMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView userPhoto, AppCompatImageView partnerPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userPhoto = userPhoto;
    this.partnerPhoto = partnerPhoto;
  }

  @NonNull
  public static LayoutInboxMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInboxMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false root only provides layout
    // parameters.
    return ViewDataBinding.<LayoutInboxMatchingBinding>inflateInternal(inflater, R.layout.layout_inbox_matching, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInboxMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInboxMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is a detached view.
    return ViewDataBinding.<LayoutInboxMatchingBinding>inflateInternal(inflater, R.layout.layout_inbox_matching, null, false, component);
  }

  public static LayoutInboxMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutInboxMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from layout_inbox_matching.
    return (LayoutInboxMatchingBinding) bind(component, view, R.layout.layout_inbox_matching);
  }
}
