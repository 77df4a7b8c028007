/*
 * Exposes twelve views of the fragment_feed_filter layout, plus static factories to inflate the
 * layout or bind an existing view. The views include the gender and limited-country radio groups,
 * the custom distance and age range seek bars, and three text views. Each factory overload without
 * a component uses DataBindingUtil's default component, and all of them end in inflateInternal or
 * the inherited bind with R.layout.fragment_feed_filter. The fields are final and set once from
 * the constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;
import com.mingle.twine.views.customviews.DistanceSeekbarView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentFeedFilterBinding extends ViewDataBinding {

  /**
   * Declared as plain View, so callers get only the View API without a cast; the same holds for
   * itemGender and itemLimitedCountry.
   */
  @NonNull
  public final View layoutCountry;

  @NonNull
  public final RadioButton rbLimitedCountryYes;

  @NonNull
  public final View itemGender;

  @NonNull
  public final RadioGroup segmentGender;

  @NonNull
  public final DistanceSeekbarView segmentDistance;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AgeRangeSeekBar seekBarAge;

  @NonNull
  public final AppCompatTextView tvAgeRange;

  @NonNull
  public final RadioGroup rgLimitedCountry;

  @NonNull
  public final RadioButton rbLimitedCountryNo;

  @NonNull
  public final View itemLimitedCountry;

  /**
   * Parameter order is the slot order the subclass uses: bindings[1] becomes layoutCountry and
   * bindings[12] becomes itemLimitedCountry. Reordering one side without the other swaps views or
   * fails a cast.
   */
  protected FragmentFeedFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View layoutCountry, RadioButton rbLimitedCountryYes, View itemGender, RadioGroup segmentGender, DistanceSeekbarView segmentDistance, AppCompatTextView tvDistanceValue, AppCompatTextView tvCountry, AgeRangeSeekBar seekBarAge, AppCompatTextView tvAgeRange, RadioGroup rgLimitedCountry, RadioButton rbLimitedCountryNo, View itemLimitedCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCountry = layoutCountry;
    this.rbLimitedCountryYes = rbLimitedCountryYes;
    this.itemGender = itemGender;
    this.segmentGender = segmentGender;
    this.segmentDistance = segmentDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvCountry = tvCountry;
    this.seekBarAge = seekBarAge;
    this.tvAgeRange = tvAgeRange;
    this.rgLimitedCountry = rgLimitedCountry;
    this.rbLimitedCountryNo = rbLimitedCountryNo;
    this.itemLimitedCountry = itemLimitedCountry;
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; false uses root only for layout
    // params.
    return ViewDataBinding.<FragmentFeedFilterBinding>inflateInternal(inflater, R.layout.fragment_feed_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFeedFilterBinding>inflateInternal(inflater, R.layout.fragment_feed_filter, null, false, component);
  }

  public static FragmentFeedFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited bind result to this type.
    return (FragmentFeedFilterBinding) bind(component, view, R.layout.fragment_feed_filter);
  }
}
