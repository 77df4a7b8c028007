/*
 * Gives typed access to a keyword item layout's text view and delete icon, plus static factories
 * to inflate that layout or bind to a view already inflated from it. All inflate overloads end in
 * inflateInternal with the view_ai_keyword_item resource. The component-less variants substitute
 * DataBindingUtil's default component, and the bind pair follows the same split. The two view
 * fields are filled once through the protected constructor by a subclass that has already located
 * them.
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

public abstract class ViewAiKeywordItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvDisplayValue;

  @NonNull
  public final AppCompatImageView ivDelete;

  protected ViewAiKeywordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvDisplayValue, AppCompatImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDisplayValue = tvDisplayValue;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ViewAiKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout parameters, and attachToRoot says whether the new view
    // is added to it.
    return ViewDataBinding.<ViewAiKeywordItemBinding>inflateInternal(inflater, R.layout.view_ai_keyword_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAiKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAiKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the view.
    return ViewDataBinding.<ViewAiKeywordItemBinding>inflateInternal(inflater, R.layout.view_ai_keyword_item, null, false, component);
  }

  public static ViewAiKeywordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAiKeywordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view; this expects the view to come from this layout.
    return (ViewAiKeywordItemBinding) bind(component, view, R.layout.view_ai_keyword_item);
  }
}
