/*
 * Holds typed references to the views of the fragment_me layout. These include a custom
 * CircularProgressBar and LockableScrollView, a FloatingActionButton, several ConstraintLayout
 * rows, pairs of ImageView fields, two SwitchCompat toggles and many text views. A concrete
 * subclass passes every view into the protected constructor, which stores each one in a final
 * field. The two inflate overloads obtain that subclass from ViewDataBinding.inflateInternal,
 * using either the default DataBindingComponent or one the caller supplies.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mingle.twine.views.customviews.CircularProgressBar;
import com.mingle.twine.views.customviews.LockableScrollView;
import de.hdodenhof.circleimageview.CircleImageView;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentMeBinding extends ViewDataBinding {

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final LinearLayout firstMenuGroup;

  /**
   * The six ConstraintLayout fields from layoutProfile to itemPublicProfile share one type. Their
   * position in the constructor call, not their names, decides which view each one receives.
   */
  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final ConstraintLayout layoutSettings;

  @NonNull
  public final ConstraintLayout layoutPhotos;

  @NonNull
  public final ConstraintLayout layoutBoost;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final ConstraintLayout itemPublicProfile;

  @NonNull
  public final CardView cardView;

  /**
   * The ImageView fields from here through ivPowerAccountArrow come in pairs, each icon field
   * followed by its matching Arrow field.
   */
  @NonNull
  public final ImageView ivAccountSettings;

  @NonNull
  public final ImageView ivAccountSettingsArrow;

  @NonNull
  public final ImageView ivGetCoins;

  @NonNull
  public final ImageView ivGetCoinsArrow;

  @NonNull
  public final ImageView ivPeopleILiked;

  @NonNull
  public final ImageView ivPeopleILikedArrow;

  @NonNull
  public final ImageView ivPowerAccount;

  @NonNull
  public final ImageView ivPowerAccountArrow;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; it is an ImageView
   * subclass that draws its bitmap clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final FrameLayout layoutPowerAccountTime;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Declared as a plain View, so it accepts whatever view class the layout uses at that position.
   */
  @NonNull
  public final View linePowerAccount;

  @NonNull
  public final ConstraintLayout llMeRoot;

  /**
   * LockableScrollView is the app's own scroll container from the same customviews package as the
   * progress bar.
   */
  @NonNull
  public final LockableScrollView scrollView;

  /**
   * Both switches are SwitchCompat widgets. This binding only stores them and sets no listeners or
   * checked state.
   */
  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TextView tvAppUrl;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvGetCoinsBadge;

  @NonNull
  public final TextView tvLimitMessage;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvPeopleILiked;

  @NonNull
  public final TextView tvPowerAccount;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvTen;

  @NonNull
  public final TextView tvPublicProfile;

  @NonNull
  public final TextView tvPublicProfileDescription;

  @NonNull
  public final TextView tvThirteen;

  /**
   * Unlike the TextView fields around them, tvFourteen and tvSixteen are typed AppCompatTextView,
   * so changing either view's class in the layout needs a matching change here.
   */
  @NonNull
  public final AppCompatTextView tvFourteen;

  @NonNull
  public final TextView tvFifteen;

  @NonNull
  public final AppCompatTextView tvSixteen;

  @NonNull
  public final TextView tvSeventeen;

  @NonNull
  public final TextView tvEighteen;

  /**
   * Every argument is positional and many share a type. Reordering a pair of TextView, ImageView
   * or ConstraintLayout parameters still compiles but wires fields to the wrong views.
   * _localFieldCount goes to the parent and sizes its table of observed fields.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar,
      FloatingActionButton fabButton,
      LinearLayout firstMenuGroup,
      ConstraintLayout layoutProfile,
      ConstraintLayout layoutSettings,
      ConstraintLayout layoutPhotos,
      ConstraintLayout layoutBoost,
      ConstraintLayout layoutPremium,
      ConstraintLayout itemPublicProfile,
      CardView cardView,
      ImageView ivAccountSettings,
      ImageView ivAccountSettingsArrow,
      ImageView ivGetCoins,
      ImageView ivGetCoinsArrow,
      ImageView ivPeopleILiked,
      ImageView ivPeopleILikedArrow,
      ImageView ivPowerAccount,
      ImageView ivPowerAccountArrow,
      CircleImageView ivAvatar,
      ImageView ivBadge,
      FrameLayout layoutPowerAccountTime,
      ConstraintLayout layoutHeader,
      View linePowerAccount,
      ConstraintLayout llMeRoot,
      LockableScrollView scrollView,
      SwitchCompat switchOne,
      SwitchCompat switchTwo,
      TextView tvAppUrl,
      TextView tvTwo,
      TextView tvThree,
      TextView tvGetCoinsBadge,
      TextView tvLimitMessage,
      TextView tvSix,
      TextView tvPeopleILiked,
      TextView tvPowerAccount,
      TextView tvNine,
      TextView tvTen,
      TextView tvPublicProfile,
      TextView tvPublicProfileDescription,
      TextView tvThirteen,
      AppCompatTextView tvFourteen,
      TextView tvFifteen,
      AppCompatTextView tvSixteen,
      TextView tvSeventeen,
      TextView tvEighteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.fabButton = fabButton;
    this.firstMenuGroup = firstMenuGroup;
    this.layoutProfile = layoutProfile;
    this.layoutSettings = layoutSettings;
    this.layoutPhotos = layoutPhotos;
    this.layoutBoost = layoutBoost;
    this.layoutPremium = layoutPremium;
    this.itemPublicProfile = itemPublicProfile;
    this.cardView = cardView;
    this.ivAccountSettings = ivAccountSettings;
    this.ivAccountSettingsArrow = ivAccountSettingsArrow;
    this.ivGetCoins = ivGetCoins;
    this.ivGetCoinsArrow = ivGetCoinsArrow;
    this.ivPeopleILiked = ivPeopleILiked;
    this.ivPeopleILikedArrow = ivPeopleILikedArrow;
    this.ivPowerAccount = ivPowerAccount;
    this.ivPowerAccountArrow = ivPowerAccountArrow;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.layoutPowerAccountTime = layoutPowerAccountTime;
    this.layoutHeader = layoutHeader;
    this.linePowerAccount = linePowerAccount;
    this.llMeRoot = llMeRoot;
    this.scrollView = scrollView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.tvAppUrl = tvAppUrl;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvGetCoinsBadge = tvGetCoinsBadge;
    this.tvLimitMessage = tvLimitMessage;
    this.tvSix = tvSix;
    this.tvPeopleILiked = tvPeopleILiked;
    this.tvPowerAccount = tvPowerAccount;
    this.tvNine = tvNine;
    this.tvTen = tvTen;
    this.tvPublicProfile = tvPublicProfile;
    this.tvPublicProfileDescription = tvPublicProfileDescription;
    this.tvThirteen = tvThirteen;
    this.tvFourteen = tvFourteen;
    this.tvFifteen = tvFifteen;
    this.tvSixteen = tvSixteen;
    this.tvSeventeen = tvSeventeen;
    this.tvEighteen = tvEighteen;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default DataBindingComponent, which may be null when none was installed, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // These two inflate overloads are the only factories in this type, so callers always supply a
    // parent argument, null or not, and an attach flag.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }
}
