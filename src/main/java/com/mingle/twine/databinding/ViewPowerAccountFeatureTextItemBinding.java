/*
 * Abstract binding for a single-text power account feature row. Unlike the inflate helpers in this
 * package, bind attaches to a view that has already been inflated. The one-argument bind supplies
 * the default binding component and delegates to bindWithComponent. That method asks the runtime
 * for the binding of R.layout.view_power_account_feature_text_item and casts it.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewPowerAccountFeatureTextItemBinding extends ViewDataBinding {
  public final AppCompatTextView feature;

  protected ViewPowerAccountFeatureTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView feature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feature = feature;
  }

  public static ViewPowerAccountFeatureTextItemBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  public static ViewPowerAccountFeatureTextItemBinding bindWithComponent(View view,
      Object component) {
    // The view must come from this layout id for the runtime to return a matching binding and for
    // the cast to hold.
    return (ViewPowerAccountFeatureTextItemBinding) ViewDataBinding.bind(component, view, R.layout.view_power_account_feature_text_item);
  }
}
