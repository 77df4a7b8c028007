/*
 * Concrete feed-filter binding. One mapBindings pass over the root fills a thirteen-slot array
 * from the static id table. The private constructor casts slots 1 to 12 to the declared view types
 * for the superclass and keeps slot 0 as the root frame. setVariable accepts any id without
 * storing it and onFieldChange always returns false, so the only state is mDirtyFlags, toggled by
 * invalidateAll and executeBindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;
import com.mingle.twine.views.customviews.DistanceSeekbarView;

import com.mingle.VenezuelaCupid.R;

public class FragmentFeedFilterBindingImpl extends FragmentFeedFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutCountry, 1);
    sViewsWithIds.put(R.id.rbLimitedCountryYes, 2);
    sViewsWithIds.put(R.id.itemGender, 3);
    sViewsWithIds.put(R.id.segmentGender, 4);
    sViewsWithIds.put(R.id.segmentDistance, 5);
    sViewsWithIds.put(R.id.tvDistanceValue, 6);
    sViewsWithIds.put(R.id.tvCountry, 7);
    sViewsWithIds.put(R.id.seekBarAge, 8);
    sViewsWithIds.put(R.id.tvAgeRange, 9);
    sViewsWithIds.put(R.id.rgLimitedCountry, 10);
    sViewsWithIds.put(R.id.rbLimitedCountryNo, 11);
    // Every listed id gets its own slot from 1 to 12, matching the cast positions in the
    // constructor.
    sViewsWithIds.put(R.id.itemLimitedCountry, 12);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentFeedFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the twelve mapped ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentFeedFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is bound; a cast that disagrees with the
    // layout's view class throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (RadioButton) bindings[2]
        , (View) bindings[3]
        , (RadioGroup) bindings[4]
        , (DistanceSeekbarView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AgeRangeSeekBar) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (RadioGroup) bindings[10]
        , (RadioButton) bindings[11]
        , (View) bindings[12]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so the library can find it from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
