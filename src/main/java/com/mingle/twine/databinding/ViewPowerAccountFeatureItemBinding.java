/*
 * Abstract binding for a power account feature row that exposes its icon, description and title
 * views. All three are final fields set once in the constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPowerAccountFeatureItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView description;

  public final TextView title;

  protected ViewPowerAccountFeatureItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.description = description;
    this.title = title;
  }
}
