/*
 * Abstract binding for a selectable profile property item that exposes its root ConstraintLayout
 * and a text view. The three-argument inflate passes the default binding component on to the
 * four-argument form. That form inflates R.layout.view_profile_property_selectable_item through
 * the data binding runtime and casts the result to this type. The field layout matches the plain
 * profile property binding, but this one uses a separate layout resource.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewProfilePropertySelectableItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView text;

  protected ViewProfilePropertySelectableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.text = text;
  }

  public static ViewProfilePropertySelectableItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  public static ViewProfilePropertySelectableItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing a root with attachToRoot true adds the inflated view to that parent. The cast
    // assumes the runtime maps this layout id to a subclass of this type.
    return (ViewProfilePropertySelectableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_profile_property_selectable_item, root, attachToRoot, component);
  }
}
