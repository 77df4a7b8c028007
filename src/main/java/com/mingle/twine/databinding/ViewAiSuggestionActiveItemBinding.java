/*
 * Gives typed access to the single text view of the active suggestion item layout, plus static
 * factories to inflate that layout or bind to an existing view of it. Each inflate overload
 * reaches inflateInternal with the view_ai_suggestion_active_item resource. The overloads with no
 * component substitute DataBindingUtil's default component, and bind does likewise before casting.
 * The text view is stored once by the protected constructor, which a subclass calls after finding
 * it.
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

public abstract class ViewAiSuggestionActiveItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvValue;

  protected ViewAiSuggestionActiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static ViewAiSuggestionActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiSuggestionActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides the layout parameters, and attachToRoot decides whether the view is
    // added to it.
    return ViewDataBinding.<ViewAiSuggestionActiveItemBinding>inflateInternal(inflater, R.layout.view_ai_suggestion_active_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAiSuggestionActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiSuggestionActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<ViewAiSuggestionActiveItemBinding>inflateInternal(inflater, R.layout.view_ai_suggestion_active_item, null, false, component);
  }

  public static ViewAiSuggestionActiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAiSuggestionActiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from this layout, not from the similar non-active
    // suggestion item.
    return (ViewAiSuggestionActiveItemBinding) bind(component, view, R.layout.view_ai_suggestion_active_item);
  }
}
