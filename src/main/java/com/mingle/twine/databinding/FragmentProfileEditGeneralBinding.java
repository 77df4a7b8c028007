/*
 * Gives typed access to the views of the fragment_profile_edit_general layout so fragment code can
 * read public fields instead of looking views up by ID. Callers use one of the inflate methods,
 * which go through ViewDataBinding.inflateInternal. The concrete binding then finds each view in
 * the inflated tree and passes it to the protected constructor, which stores it in a final field.
 * FragmentProfileEditGeneralBindingImpl passes the same view object to each field of the second
 * group as to its counterpart in the first, so both names reach one widget.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditGeneralBinding extends ViewDataBinding {
  public final AppCompatCheckBox cbPublicAge;

  public final View dividerAge;

  public final View dividerLocation;

  public final View dividerName;

  public final AppCompatEditText etAge;

  public final AppCompatEditText etEmail;

  public final AppCompatEditText etLocation;

  public final AppCompatEditText etName;

  public final AppCompatImageView ivAge;

  public final AppCompatImageView ivEmail;

  public final AppCompatImageView ivLocation;

  public final AppCompatImageView ivName;

  public final AppCompatImageView ivRefreshLocation;

  public final AppCompatTextView tvAge;

  public final AppCompatTextView tvAgeNotify;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvDone;

  public final AppCompatTextView tvEmail;

  public final AppCompatTextView tvEmailNotify;

  public final AppCompatTextView tvGeneral;

  public final AppCompatTextView tvGeneralDescription;

  public final AppCompatTextView tvLocation;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvNameNotify;
  /**
   * Second group of references: in FragmentProfileEditGeneralBindingImpl each one gets the same
   * bindings slot as an earlier field, for example nameEditText and etName both take slot 7 and
   * publicAgeCheckBox and cbPublicAge both take slot 12. A listener or text set through one name
   * is therefore visible through the other.
   */
  public final AppCompatEditText nameEditText;
  public final AppCompatEditText ageEditText;
  public final AppCompatEditText emailEditText;
  public final AppCompatEditText locationEditText;
  public final AppCompatTextView nameNotifyText;
  public final AppCompatTextView ageNotifyText;
  public final AppCompatTextView emailNotifyText;
  public final AppCompatTextView cancelText;
  public final AppCompatTextView doneText;
  public final AppCompatCheckBox publicAgeCheckBox;
  public final AppCompatImageView refreshLocationIcon;

  /**
   * Arguments are matched to fields only by position. Long runs of parameters share a type, such
   * as the AppCompatTextView run from tvAge to tvNameNotify, so swapping two of them still
   * compiles but stores the wrong view in a field. _localFieldCount is handed to ViewDataBinding,
   * which sizes its table of observed local fields from it.
   */
  protected FragmentProfileEditGeneralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox cbPublicAge, View dividerAge, View dividerLocation,
      View dividerName, AppCompatEditText etAge, AppCompatEditText etEmail,
      AppCompatEditText etLocation, AppCompatEditText etName, AppCompatImageView ivAge,
      AppCompatImageView ivEmail, AppCompatImageView ivLocation, AppCompatImageView ivName,
      AppCompatImageView ivRefreshLocation, AppCompatTextView tvAge, AppCompatTextView tvAgeNotify,
      AppCompatTextView tvCancel, AppCompatTextView tvDone, AppCompatTextView tvEmail,
      AppCompatTextView tvEmailNotify, AppCompatTextView tvGeneral,
      AppCompatTextView tvGeneralDescription, AppCompatTextView tvLocation,
      AppCompatTextView tvName, AppCompatTextView tvNameNotify, AppCompatEditText nameEditText, AppCompatEditText ageEditText, AppCompatEditText emailEditText, AppCompatEditText locationEditText, AppCompatTextView nameNotifyText, AppCompatTextView ageNotifyText, AppCompatTextView emailNotifyText, AppCompatTextView cancelText, AppCompatTextView doneText, AppCompatCheckBox publicAgeCheckBox, AppCompatImageView refreshLocationIcon) {
    // Java requires the super call first, so none of the view fields below are assigned while
    // ViewDataBinding's own constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPublicAge = cbPublicAge;
    this.dividerAge = dividerAge;
    this.dividerLocation = dividerLocation;
    this.dividerName = dividerName;
    this.etAge = etAge;
    this.etEmail = etEmail;
    this.etLocation = etLocation;
    this.etName = etName;
    this.ivAge = ivAge;
    this.ivEmail = ivEmail;
    this.ivLocation = ivLocation;
    this.ivName = ivName;
    this.ivRefreshLocation = ivRefreshLocation;
    this.tvAge = tvAge;
    this.tvAgeNotify = tvAgeNotify;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvEmail = tvEmail;
    this.tvEmailNotify = tvEmailNotify;
    this.tvGeneral = tvGeneral;
    this.tvGeneralDescription = tvGeneralDescription;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNameNotify = tvNameNotify;
    this.nameEditText = nameEditText;
    this.ageEditText = ageEditText;
    this.emailEditText = emailEditText;
    this.locationEditText = locationEditText;
    this.nameNotifyText = nameNotifyText;
    this.ageNotifyText = ageNotifyText;
    this.emailNotifyText = emailNotifyText;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.publicAgeCheckBox = publicAgeCheckBox;
    this.refreshLocationIcon = refreshLocationIcon;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component. As with LayoutInflater,
   * attachToRoot true adds the inflated hierarchy to root, while false only uses root for layout
   * parameters.
   */
  public static FragmentProfileEditGeneralBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditGeneralBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_profile_edit_general through the data binding
    // machinery and returns the binding bound to the new root view. The explicit type argument
    // fixes the return type, and the cast fails at runtime if the layout yields a different
    // binding class.
    return ViewDataBinding.<FragmentProfileEditGeneralBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_general, root, attachToRoot, component);
  }
}
