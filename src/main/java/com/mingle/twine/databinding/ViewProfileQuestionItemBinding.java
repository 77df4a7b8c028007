/*
 * Gives typed access to the view_profile_question_item layout and exposes its questionText view as
 * a final field. Each inflate and bind overload delegates, with default component and parent
 * values filled in, to a library call that uses this layout's resource id. The library builds the
 * concrete binding, which locates questionText and passes it to this constructor.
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

public abstract class ViewProfileQuestionItemBinding extends ViewDataBinding {

  /**
   * The view with id questionText, set once in the constructor from the subclass's slot 1.
   */
  @NonNull
  public final AppCompatTextView questionText;

  /**
   * The subclass supplies the observed-field count and the located questionText view.
   */
  protected ViewProfileQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
  }

  @NonNull
  public static ViewProfileQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null.
    return ViewDataBinding.<ViewProfileQuestionItemBinding>inflateInternal(inflater, R.layout.view_profile_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewProfileQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<ViewProfileQuestionItemBinding>inflateInternal(inflater, R.layout.view_profile_question_item, null, false, component);
  }

  public static ViewProfileQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfileQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast relies on the library returning this binding
    // type.
    return (ViewProfileQuestionItemBinding) bind(component, view, R.layout.view_profile_question_item);
  }
}
