/*
 * Abstract binding for the place detail layout that holds its place name and location text views
 * as final fields. The constructor sets them once after registering the root with the parent.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPlaceDetailBinding extends ViewDataBinding {
  public final TextView location;

  public final TextView name;

  protected ViewPlaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView location, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.location = location;
    this.name = name;
  }
}
