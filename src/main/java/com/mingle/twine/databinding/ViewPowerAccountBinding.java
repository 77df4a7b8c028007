/*
 * Abstract binding for the power account view that exposes its outer LinearLayout as root and its
 * description text view. Both fields are final and set once in the constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPowerAccountBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final TextView description;

  protected ViewPowerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.description = description;
  }
}
