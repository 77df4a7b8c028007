/*
 * Gives typed, non-null access to the list, the two buttons and the close icon of the
 * dialog_require_education layout. A caller gets an instance in one of two ways: inflating the
 * layout through an inflate overload, or wrapping an already inflated view with bind. Every path
 * ends in a ViewDataBinding helper keyed by R.layout.dialog_require_education. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and delegates to its
 * partner. The view fields are assigned once, in the constructor, from views the subclass has
 * already found.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRequireEducationBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView educationList;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatButton doneButton;

  /**
   * The views arrive already located by the subclass; _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  protected DialogRequireEducationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView educationList, AppCompatButton skipButton, AppCompatImageView closeIcon, AppCompatButton doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.educationList = educationList;
    this.skipButton = skipButton;
    this.closeIcon = closeIcon;
    this.doneButton = doneButton;
  }

  @NonNull
  public static DialogRequireEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater cannot take layout parameters from a parent, and
    // attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRequireEducationBinding>inflateInternal(inflater, R.layout.dialog_require_education, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequireEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and the
    // caller must place it in a window or hierarchy.
    return ViewDataBinding.<DialogRequireEducationBinding>inflateInternal(inflater, R.layout.dialog_require_education, null, false, component);
  }

  public static DialogRequireEducationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequireEducationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, tells the base class which binding to create; the cast narrows
    // its generic result to this type.
    return (DialogRequireEducationBinding) bind(component, view, R.layout.dialog_require_education);
  }
}
