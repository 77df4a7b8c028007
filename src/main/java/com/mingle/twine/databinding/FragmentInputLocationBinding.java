/*
 * Gives typed access to five views of the fragment_input_location layout: the country and city
 * texts, the next button, the back arrow image and the back area. It also provides static
 * factories to inflate that layout or bind an existing view. The factories that omit a component
 * use DataBindingUtil's default one and forward to the overload that takes it, and all paths reach
 * inflateInternal or the inherited bind with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentInputLocationBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView textCountry;

  @NonNull
  public final AppCompatTextView textUserCity;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  /**
   * Plain View type: only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutBack;

  /**
   * The five views arrive in the subclass's slot order, 1 to 5, and are stored unchanged in the
   * final fields.
   */
  protected FragmentInputLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textCountry, AppCompatTextView textUserCity, AppCompatButton buttonNext, AppCompatImageView ivBackArrow, View layoutBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCountry = textCountry;
    this.textUserCity = textUserCity;
    this.buttonNext = buttonNext;
    this.ivBackArrow = ivBackArrow;
    this.layoutBack = layoutBack;
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputLocationBinding>inflateInternal(inflater, R.layout.fragment_input_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInputLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attachToRoot false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentInputLocationBinding>inflateInternal(inflater, R.layout.fragment_input_location, null, false, component);
  }

  public static FragmentInputLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInputLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding.
    return (FragmentInputLocationBinding) bind(component, view, R.layout.fragment_input_location);
  }
}
