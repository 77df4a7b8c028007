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
  public final AppCompatEditText etSearch;

  protected FragmentProfileEditLanguagesIKnowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSearch, AppCompatImageButton ibClearSearch, LinearLayout llSearch,
      RecyclerView rvLanguages, AppCompatTextView tvCancel, AppCompatTextView tvDone,
      AppCompatTextView tvLanguagesIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ibClearSearch = ibClearSearch;
    this.llSearch = llSearch;
    this.rvLanguages = rvLanguages;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvLanguagesIKnow = tvLanguagesIKnow;
  }

  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentProfileEditLanguagesIKnowBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_languages_i_know, root, attachToRoot, component);
  }
}
