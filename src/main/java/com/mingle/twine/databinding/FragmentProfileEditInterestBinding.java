/*
 * Gives typed access to the views of the fragment_profile_edit_interest layout: an edit text, an
 * image button, a LinearLayout, a RecyclerView and several text views. The inflate methods build
 * it through ViewDataBinding.inflateInternal, and the protected constructor stores each view
 * supplied by the concrete subclass in a public final field.
 * FragmentProfileEditInterestBindingImpl gives each field of the later group the same view as its
 * earlier match, for example searchEditText and etSearch.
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

public abstract class FragmentProfileEditInterestBinding extends ViewDataBinding {

  public final AppCompatEditText etSearch;

  public final AppCompatImageButton ibClearSearch;

  public final LinearLayout llSearch;

  public final RecyclerView rvInterests;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvDone;

  public final AppCompatTextView tvInterests;

  public final AppCompatTextView tvInterestsDescription;
  /**
   * Second group of references. The shown Impl fills each one from the same slot as its match
   * (cancelText with tvCancel, interestsRecycler with rvInterests), so either name reaches the
   * same view.
   */
  public final AppCompatTextView cancelText;
  public final AppCompatTextView doneText;
  public final LinearLayout searchLayout;
  public final AppCompatEditText searchEditText;
  public final AppCompatImageButton clearSearchButton;
  public final RecyclerView interestsRecycler;

  /**
   * Views are matched to fields by position. The run of AppCompatTextView parameters from tvCancel
   * to doneText shares one type, so reordering them compiles but stores the wrong views.
   */
  protected FragmentProfileEditInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSearch, AppCompatImageButton ibClearSearch, LinearLayout llSearch,
      RecyclerView rvInterests, AppCompatTextView tvCancel, AppCompatTextView tvDone,
      AppCompatTextView tvInterests, AppCompatTextView tvInterestsDescription, AppCompatTextView cancelText, AppCompatTextView doneText, LinearLayout searchLayout, AppCompatEditText searchEditText, AppCompatImageButton clearSearchButton, RecyclerView interestsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ibClearSearch = ibClearSearch;
    this.llSearch = llSearch;
    this.rvInterests = rvInterests;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvInterests = tvInterests;
    this.tvInterestsDescription = tvInterestsDescription;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.clearSearchButton = clearSearchButton;
    this.interestsRecycler = interestsRecycler;
  }

  public static FragmentProfileEditInterestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component; attachToRoot decides whether
    // the new hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditInterestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_profile_edit_interest and returns the binding tied to its root.
    // The type argument fixes the return type.
    return ViewDataBinding.<FragmentProfileEditInterestBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_interest, root, attachToRoot, component);
  }
}
