/*
 * Gives typed access to the view_profile_question_answer_item layout and exposes its child views
 * as final fields. The library inflates or binds this layout by resource id and builds the
 * concrete binding. That binding finds the views and passes them to this constructor, which stores
 * each one once. Callers then read the fields directly, and the v-prefixed fields receive the same
 * view objects as some of the others, so either name reaches the same view.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class ViewProfileQuestionAnswerItemBinding extends ViewDataBinding {

  /**
   * The view with id questionDisplayValue; the subclass also passes this same view as vQuestion.
   */
  @NonNull
  public final AppCompatTextView questionDisplayValue;

  /**
   * The view with id answer, which is also passed as vAnswer.
   */
  @NonNull
  public final AppCompatTextView answer;

  /**
   * Typed only as View, so callers get no text or layout specific methods without casting.
   */
  @NonNull
  public final View spacer;

  /**
   * The view with id container, also supplied as vContainer.
   */
  @NonNull
  public final LinearLayout container;
  public final AppCompatTextView vQuestion;
  public final AppCompatTextView vAnswer;
  public final LinearLayout vContainer;
  /**
   * The view with id iv_hint, which has no other field pointing to it.
   */
  public final AppCompatImageView vHint;

  /**
   * The order of the eight view arguments must match what the subclass passes; the first four and
   * the next four can reference the same views.
   */
  protected ViewProfileQuestionAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView questionDisplayValue, AppCompatTextView answer, View spacer, LinearLayout container, AppCompatTextView vQuestion, AppCompatTextView vAnswer, LinearLayout vContainer, AppCompatImageView vHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionDisplayValue = questionDisplayValue;
    this.answer = answer;
    this.spacer = spacer;
    this.container = container;
    this.vQuestion = vQuestion;
    this.vAnswer = vAnswer;
    this.vContainer = vContainer;
    this.vHint = vHint;
  }

  @NonNull
  public static ViewProfileQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ViewProfileQuestionAnswerItemBinding>inflateInternal(inflater, R.layout.view_profile_question_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewProfileQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attachToRoot, so the returned root is detached.
    return ViewDataBinding.<ViewProfileQuestionAnswerItemBinding>inflateInternal(inflater, R.layout.view_profile_question_answer_item, null, false, component);
  }

  public static ViewProfileQuestionAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfileQuestionAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast expects the library to return this
    // type.
    return (ViewProfileQuestionAnswerItemBinding) bind(component, view, R.layout.view_profile_question_answer_item);
  }
}
