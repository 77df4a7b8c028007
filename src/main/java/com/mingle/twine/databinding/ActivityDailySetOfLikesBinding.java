/*
 * Gives the daily set of likes screen typed access to its title, subtitle, user list, like and
 * filter buttons, close icon, a show-on-daily checkbox, a ConstraintLayout Group and an
 * empty-state layout. The constructor stores views the implementing subclass has already found,
 * and every field is final, so the references cannot be swapped after construction.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDailySetOfLikesBinding extends ViewDataBinding {

  public final Button filterButton;

  public final AppCompatImageView closeButton;

  public final Button likeButton;

  public final AppCompatCheckBox showOnDailyCheckBox;

  /**
   * Because this is a constraint Group, changing its visibility applies to every view it
   * references at once.
   */
  public final Group setOfLikesGroup;

  public final LinearLayout emptyLayout;

  public final RecyclerView usersList;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * The root ConstraintLayout is not among the arguments; only the subclass keeps it.
   */
  protected ActivityDailySetOfLikesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Button filterButton, AppCompatImageView closeButton, Button likeButton,
                                           AppCompatCheckBox showOnDailyCheckBox, Group setOfLikesGroup,
                                           LinearLayout emptyLayout, RecyclerView usersList, TextView subtitleView,
                                           TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButton = filterButton;
    this.closeButton = closeButton;
    this.likeButton = likeButton;
    this.showOnDailyCheckBox = showOnDailyCheckBox;
    this.setOfLikesGroup = setOfLikesGroup;
    this.emptyLayout = emptyLayout;
    this.usersList = usersList;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
