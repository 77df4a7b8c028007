/*
 * Gives typed access to the views of the fragment_profile_edit_languages_i_know layout, built by
 * the inflate methods through ViewDataBinding.inflateInternal. The protected constructor copies
 * each view supplied by the concrete subclass into a public final field of the same name.
 * FragmentProfileEditLanguagesIKnowBindingImpl passes one view to each pair of matching fields,
 * such as languagesRecycler and rvLanguages.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditLanguagesIKnowBinding extends ViewDataBinding {

  public final AppCompatImageButton ibClearSearch;

  public final LinearLayout llSearch;

  public final RecyclerView rvLanguages;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvDone;

  public final AppCompatTextView tvLanguagesIKnow;
  /**
   * Declared after the other fields here, but it is the first view parameter of the constructor;
   * fields are assigned by name, so the declaration order has no effect.
   */
  public final AppCompatEditText etSearch;
  /**
   * Later group of references. The shown Impl gives each the same view as its earlier match
   * (cancelText with tvCancel, searchEditText with etSearch).
   */
  public final AppCompatTextView cancelText;
  public final AppCompatTextView doneText;
  public final LinearLayout searchLayout;
  public final AppCompatEditText searchEditText;
  public final AppCompatImageButton clearSearchButton;
  public final RecyclerView languagesRecycler;

  /**
   * Arguments are matched only by position. tvCancel, tvDone, tvLanguagesIKnow, cancelText and
   * doneText share a type, so swapping any of them still compiles.
   */
  protected FragmentProfileEditLanguagesIKnowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSearch, AppCompatImageButton ibClearSearch, LinearLayout llSearch,
      RecyclerView rvLanguages, AppCompatTextView tvCancel, AppCompatTextView tvDone,
      AppCompatTextView tvLanguagesIKnow, AppCompatTextView cancelText, AppCompatTextView doneText, LinearLayout searchLayout, AppCompatEditText searchEditText, AppCompatImageButton clearSearchButton, RecyclerView languagesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ibClearSearch = ibClearSearch;
    this.llSearch = llSearch;
    this.rvLanguages = rvLanguages;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvLanguagesIKnow = tvLanguagesIKnow;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.clearSearchButton = clearSearchButton;
    this.languagesRecycler = languagesRecycler;
  }

  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; attachToRoot controls whether the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_profile_edit_languages_i_know and returns the binding attached to
    // its root.
    return ViewDataBinding.<FragmentProfileEditLanguagesIKnowBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_languages_i_know, root, attachToRoot, component);
  }
}
