/*
 * Gives typed access to the views of the fragment_profile_edit_lifestyle layout: divider views,
 * image views, RecyclerViews, NestedScrollView containers and text views. A caller gets an
 * instance from one of the inflate methods, which go through ViewDataBinding.inflateInternal. A
 * concrete subclass then supplies every view to the protected constructor, which copies each
 * argument into the public final field of the same name. Each field is final and set once, so it
 * keeps pointing at the view it was given for the binding's whole life.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentProfileEditLifestyleBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  public final View divider;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  /**
   * First run of icons: six AppCompatImageView fields filled from consecutive constructor
   * parameters.
   */
  public final AppCompatImageView ivChildren;

  public final AppCompatImageView ivEducation;

  public final AppCompatImageView ivPet;

  public final AppCompatImageView ivReligion;

  public final AppCompatImageView ivRole;

  public final AppCompatImageView ivSmoking;

  /**
   * Each RecyclerView shows no items until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  public final RecyclerView rvChildren;

  public final RecyclerView rvEducation;

  public final RecyclerView rvPet;

  public final RecyclerView rvReligion;

  public final RecyclerView rvRole;

  public final RecyclerView rvSmoking;

  /**
   * One of two NestedScrollView fields. Which view each one receives depends only on the arguments
   * the subclass passes.
   */
  public final NestedScrollView sclContainer;

  public final AppCompatTextView tvChildren;

  public final AppCompatTextView tvDrinking;

  public final AppCompatTextView tvEducation;

  public final AppCompatTextView tvLifestyle;

  public final AppCompatTextView tvPet;

  public final AppCompatTextView tvReligion;

  public final AppCompatTextView tvRole;

  public final AppCompatTextView tvSmoking;

  public final AppCompatTextView tvWorkAreas;

  public final AppCompatTextView tvWorkingAt;
  /**
   * From here on, a second group of fields is filled from the trailing constructor parameters, in
   * declaration order.
   */
  public final AppCompatTextView labelOne;
  public final AppCompatTextView labelThree;
  public final NestedScrollView scrollContainer;
  public final View firstDivider;
  /**
   * Second run of six AppCompatImageView fields.
   */
  public final AppCompatImageView ivDrinks;
  public final AppCompatImageView ivSmokes;
  public final AppCompatImageView ivFavouritePets;
  public final AppCompatImageView ivExercise;
  public final AppCompatImageView ivDietaryPreferences;
  public final AppCompatImageView ivSleepingHabits;
  /**
   * Second run of six RecyclerView fields. As with the first run, each needs an adapter and a
   * layout manager before it shows anything.
   */
  public final RecyclerView recyclerOne;
  public final RecyclerView recyclerTwo;
  public final RecyclerView recyclerThree;
  public final RecyclerView recyclerFour;
  public final RecyclerView recyclerFive;
  public final RecyclerView recyclerSix;

  /**
   * Views are matched to fields only by position. Long runs share a type: six View dividers, two
   * runs of six AppCompatImageView parameters and two runs of six RecyclerView parameters.
   * Swapping two neighbours therefore compiles but binds the wrong view, and the subclass's
   * argument list must follow exactly this order. _localFieldCount sizes ViewDataBinding's table
   * of observed local fields.
   */
  protected FragmentProfileEditLifestyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View divider1, View divider2, View divider3,
      View divider4, View divider5, AppCompatImageView ivChildren, AppCompatImageView ivEducation,
      AppCompatImageView ivPet, AppCompatImageView ivReligion, AppCompatImageView ivRole,
      AppCompatImageView ivSmoking, RecyclerView rvChildren, RecyclerView rvEducation,
      RecyclerView rvPet, RecyclerView rvReligion, RecyclerView rvRole, RecyclerView rvSmoking,
      NestedScrollView sclContainer, AppCompatTextView tvChildren, AppCompatTextView tvDrinking,
      AppCompatTextView tvEducation, AppCompatTextView tvLifestyle, AppCompatTextView tvPet,
      AppCompatTextView tvReligion, AppCompatTextView tvRole, AppCompatTextView tvSmoking,
      AppCompatTextView tvWorkAreas, AppCompatTextView tvWorkingAt, AppCompatTextView labelOne, AppCompatTextView labelThree, NestedScrollView scrollContainer, View firstDivider, AppCompatImageView ivDrinks, AppCompatImageView ivSmokes, AppCompatImageView ivFavouritePets, AppCompatImageView ivExercise, AppCompatImageView ivDietaryPreferences, AppCompatImageView ivSleepingHabits, RecyclerView recyclerOne, RecyclerView recyclerTwo, RecyclerView recyclerThree, RecyclerView recyclerFour, RecyclerView recyclerFive, RecyclerView recyclerSix) {
    // The super call has to come first, so the view fields are still unset while ViewDataBinding's
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.ivChildren = ivChildren;
    this.ivEducation = ivEducation;
    this.ivPet = ivPet;
    this.ivReligion = ivReligion;
    this.ivRole = ivRole;
    this.ivSmoking = ivSmoking;
    this.rvChildren = rvChildren;
    this.rvEducation = rvEducation;
    this.rvPet = rvPet;
    this.rvReligion = rvReligion;
    this.rvRole = rvRole;
    this.rvSmoking = rvSmoking;
    this.sclContainer = sclContainer;
    this.tvChildren = tvChildren;
    this.tvDrinking = tvDrinking;
    this.tvEducation = tvEducation;
    this.tvLifestyle = tvLifestyle;
    this.tvPet = tvPet;
    this.tvReligion = tvReligion;
    this.tvRole = tvRole;
    this.tvSmoking = tvSmoking;
    this.tvWorkAreas = tvWorkAreas;
    this.tvWorkingAt = tvWorkingAt;
    // Assignments from here on fill the second group; like the first group, each is a straight
    // copy of its argument with no check, so a null passed in stays null.
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.scrollContainer = scrollContainer;
    this.firstDivider = firstDivider;
    this.ivDrinks = ivDrinks;
    this.ivSmokes = ivSmokes;
    this.ivFavouritePets = ivFavouritePets;
    this.ivExercise = ivExercise;
    this.ivDietaryPreferences = ivDietaryPreferences;
    this.ivSleepingHabits = ivSleepingHabits;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.recyclerFour = recyclerFour;
    this.recyclerFive = recyclerFive;
    this.recyclerSix = recyclerSix;
  }

  public static FragmentProfileEditLifestyleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true the
    // hierarchy is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditLifestyleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_profile_edit_lifestyle and returns the binding tied to its root,
    // typed by the explicit type argument; a different binding class for that layout fails the
    // cast at runtime.
    return ViewDataBinding.<FragmentProfileEditLifestyleBinding>inflateInternal(inflater, R.layout.fragment_profile_edit_lifestyle, root, attachToRoot, component);
  }
}
