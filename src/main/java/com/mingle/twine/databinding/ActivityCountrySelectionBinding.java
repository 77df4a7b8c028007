/*
 * Holds final references to the country selection screen's views: the app bar, the toolbar, a
 * search field with its clear button, a divider, the RecyclerView of countries and the layouts
 * that contain them. The constructor stores views located by the implementing subclass, and the
 * search input and the list are reached through these fields.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityCountrySelectionBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final EditText searchEditText;

  public final ImageButton clearSearchButton;

  public final LinearLayout layout1;

  public final ConstraintLayout contentLayout;

  public final CoordinatorLayout rootLayout;

  /**
   * This is a plain View, so only generic View methods such as visibility are available without a
   * cast.
   */
  public final View divider;

  public final RecyclerView countryList;

  public final Toolbar toolbar;

  /**
   * Nine view arguments follow the three base ones and are assigned in the same order.
   */
  protected ActivityCountrySelectionBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, AppBarLayout appBarLayout, EditText searchEditText,
                                            ImageButton clearSearchButton, LinearLayout layout1, ConstraintLayout contentLayout,
                                            CoordinatorLayout rootLayout, View divider, RecyclerView countryList,
                                            Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.searchEditText = searchEditText;
    this.clearSearchButton = clearSearchButton;
    this.layout1 = layout1;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.countryList = countryList;
    this.toolbar = toolbar;
  }
}
