/*
 * Gives final, non-null access to five views of the dialog_require_profession layout: a
 * remaining-count text view, two buttons, a close icon and the profession edit text. Callers
 * create it in one of two ways: inflating the layout through an inflate overload, or binding a
 * root view that was inflated from it. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its fuller partner. Only the fuller overloads reach
 * ViewDataBinding, and each uses R.layout.dialog_require_profession. The fields are assigned once,
 * in the constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRequireProfessionBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView remainingCountText;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatEditText professionInput;

  /**
   * The five views come from the subclass, already cast to their types; the first three arguments
   * go straight to ViewDataBinding.
   */
  protected DialogRequireProfessionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView remainingCountText, AppCompatButton doneButton, AppCompatImageView closeIcon, AppCompatButton skipButton, AppCompatEditText professionInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remainingCountText = remainingCountText;
    this.doneButton = doneButton;
    this.closeIcon = closeIcon;
    this.skipButton = skipButton;
    this.professionInput = professionInput;
  }

  @NonNull
  public static DialogRequireProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means no parent layout parameters are applied, and attachToRoot then has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_require_profession and returns the binding created
    // for that tree.
    return ViewDataBinding.<DialogRequireProfessionBinding>inflateInternal(inflater, R.layout.dialog_require_profession, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequireProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequireProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<DialogRequireProfessionBinding>inflateInternal(inflater, R.layout.dialog_require_profession, null, false, component);
  }

  public static DialogRequireProfessionBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequireProfessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast narrows the
    // result to this type.
    return (DialogRequireProfessionBinding) bind(component, view, R.layout.dialog_require_profession);
  }
}
