/*
 * Gives typed access to the single text view of the suggestion item layout, plus static factories
 * to inflate that layout or bind to an existing view of it. The inflate overloads all reach
 * inflateInternal with the view_ai_suggestion_item resource. Those without a component fill in
 * DataBindingUtil's default, and the bind pair does the same. A subclass passes the text view once
 * through the protected constructor.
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

public abstract class ViewAiSuggestionItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvValue;

  protected ViewAiSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static ViewAiSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the layout parameters, and attachToRoot decides whether the view is
    // also added to it.
    return ViewDataBinding.<ViewAiSuggestionItemBinding>inflateInternal(inflater, R.layout.view_ai_suggestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAiSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ViewAiSuggestionItemBinding>inflateInternal(inflater, R.layout.view_ai_suggestion_item, null, false, component);
  }

  public static ViewAiSuggestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAiSuggestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from view_ai_suggestion_item.
    return (ViewAiSuggestionItemBinding) bind(component, view, R.layout.view_ai_suggestion_item);
  }
}
