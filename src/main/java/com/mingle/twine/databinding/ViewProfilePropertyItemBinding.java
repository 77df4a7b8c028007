/*
 * Abstract binding for a profile property item that exposes its root ConstraintLayout and its
 * display value text view. The three-argument inflate passes the default binding component to the
 * four-argument form. That form inflates R.layout.view_profile_property_item through the data
 * binding runtime and casts the result to this type.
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

public abstract class ViewProfilePropertyItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView displayValue;

  protected ViewProfilePropertyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, AppCompatTextView displayValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.displayValue = displayValue;
  }

  public static ViewProfilePropertyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  public static ViewProfilePropertyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast depends on the runtime returning a subclass of this type for this layout id.
    return (ViewProfilePropertyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_profile_property_item, root, attachToRoot, component);
  }
}
