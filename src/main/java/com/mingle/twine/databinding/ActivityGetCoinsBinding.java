/*
 * Abstract holder giving typed, final access to the views of a coins screen. Its fields are named
 * for a toolbar, a close icon, a coin count, buy-coins and coin-package layouts, a power account
 * card with a feature list, and four free-coin items. The subclass looks up each view and passes
 * it to the one constructor, which only stores it. Nothing here reads or changes a view. Callers
 * use the public fields directly once the binding is built.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ActivityGetCoinsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Typed as AppCompatImageView, so it is the only btn field that is not a Button; code that
   * handles it as a Button needs a cast that would fail.
   */
  public final androidx.appcompat.widget.AppCompatImageView btnClose;
  /**
   * Each of the four items (invite friend, reward video, rewarded survey, upload video) has two
   * Buttons, one plain and one with an Inactive suffix. The subclass fills each from its own array
   * slot, so they are separate views.
   */
  public final android.widget.Button btnInviteFriend;
  public final android.widget.Button btnInviteFriendInactive;
  public final android.widget.Button btnPurchase;
  public final android.widget.Button btnRewardVideo;
  public final android.widget.Button btnRewardVideoInactive;
  public final android.widget.Button btnRewardedSurvey;
  public final android.widget.Button btnRewardedSurveyInactive;
  public final android.widget.Button btnUploadVideo;
  public final android.widget.Button btnUploadVideoInactive;
  public final android.widget.Button btnViewOtherPlans;
  /**
   * Part of the power account group, along with ivPowerAccount, tvPowerAccount,
   * tvPowerAccountDuration and rvPowerAccountFeatures.
   */
  public final androidx.cardview.widget.CardView cvPowerAccount;
  public final android.widget.ImageView imgInviteFriend;
  public final android.widget.ImageView imgRewardVideo;
  public final android.widget.ImageView imgRewardedSurvey;
  public final android.widget.ImageView imgUploadVideo;
  /**
   * One RelativeLayout per free-coin item, matching the img, line and viewActive fields with the
   * same suffix.
   */
  public final android.widget.RelativeLayout itemInviteFriend;
  public final android.widget.RelativeLayout itemRewardVideo;
  public final android.widget.RelativeLayout itemRewardedSurvey;
  public final android.widget.RelativeLayout itemUploadVideo;
  public final android.widget.ImageView ivPowerAccount;
  /**
   * Four LinearLayout sections: buy coins, coin packages, coins and free coins. Each holds a view
   * of its own slot in the subclass.
   */
  public final android.widget.LinearLayout layoutBuyCoins;
  public final android.widget.LinearLayout layoutCoinPackages;
  public final android.widget.LinearLayout layoutCoins;
  public final android.widget.LinearLayout layoutFreeCoins;
  /**
   * Typed as CoordinatorLayout; the subclass fills it from slot 0, so it is the layout root.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
  /**
   * The line and viewActive fields are declared as plain View, so only View methods can be used on
   * them without a cast.
   */
  public final android.view.View lineInviteFriend;
  public final android.view.View lineRewardVideo;
  public final android.view.View lineRewardedSurvey;
  public final android.view.View lineUploadVideo;
  /**
   * No adapter is set in this class; the code that owns the binding supplies one.
   */
  public final androidx.recyclerview.widget.RecyclerView rvPowerAccountFeatures;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView tvBuyCoins;
  public final android.widget.TextView tvCoinNumber;
  public final android.widget.TextView tvGetFreeCoins;
  public final android.widget.TextView tvInviteFriend;
  public final android.widget.TextView tvPowerAccount;
  public final android.widget.TextView tvPowerAccountDuration;
  public final android.widget.TextView tvRewardVideo;
  /**
   * Only the reward video and rewarded survey items carry an extra TextView each, a count-down and
   * a note.
   */
  public final android.widget.TextView tvRewardVideoCountDown;
  public final android.widget.TextView tvRewardedSurvey;
  public final android.widget.TextView tvRewardedSurveyNote;
  public final android.widget.TextView tvTitle;
  public final android.view.View viewActiveInviteFriend;
  public final android.view.View viewActiveRewardVideo;
  public final android.view.View viewActiveRewardedSurvey;
  public final android.view.View viewActiveUploadVideo;

  /**
   * Stores each argument in the field of the same name. Many parameters share a type, for example
   * ten Buttons and thirteen TextViews in a row. The compiler cannot catch a swapped pair, so the
   * subclass must pass the views in exactly this order.
   */
  protected ActivityGetCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView btnClose, android.widget.Button btnInviteFriend,
      android.widget.Button btnInviteFriendInactive, android.widget.Button btnPurchase,
      android.widget.Button btnRewardVideo, android.widget.Button btnRewardVideoInactive,
      android.widget.Button btnRewardedSurvey, android.widget.Button btnRewardedSurveyInactive,
      android.widget.Button btnUploadVideo, android.widget.Button btnUploadVideoInactive,
      android.widget.Button btnViewOtherPlans, androidx.cardview.widget.CardView cvPowerAccount,
      android.widget.ImageView imgInviteFriend, android.widget.ImageView imgRewardVideo,
      android.widget.ImageView imgRewardedSurvey, android.widget.ImageView imgUploadVideo,
      android.widget.RelativeLayout itemInviteFriend, android.widget.RelativeLayout itemRewardVideo,
      android.widget.RelativeLayout itemRewardedSurvey, android.widget.RelativeLayout itemUploadVideo,
      android.widget.ImageView ivPowerAccount, android.widget.LinearLayout layoutBuyCoins,
      android.widget.LinearLayout layoutCoinPackages, android.widget.LinearLayout layoutCoins,
      android.widget.LinearLayout layoutFreeCoins,
      androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout,
      android.view.View lineInviteFriend, android.view.View lineRewardVideo,
      android.view.View lineRewardedSurvey, android.view.View lineUploadVideo,
      androidx.recyclerview.widget.RecyclerView rvPowerAccountFeatures,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvBuyCoins,
      android.widget.TextView tvCoinNumber, android.widget.TextView tvGetFreeCoins,
      android.widget.TextView tvInviteFriend, android.widget.TextView tvPowerAccount,
      android.widget.TextView tvPowerAccountDuration, android.widget.TextView tvRewardVideo,
      android.widget.TextView tvRewardVideoCountDown, android.widget.TextView tvRewardedSurvey,
      android.widget.TextView tvRewardedSurveyNote, android.widget.TextView tvTitle,
      android.view.View viewActiveInviteFriend, android.view.View viewActiveRewardVideo,
      android.view.View viewActiveRewardedSurvey, android.view.View viewActiveUploadVideo) {
    // _localFieldCount is the number of observed fields the base class tracks; the subclass passes
    // 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnInviteFriend = btnInviteFriend;
    this.btnInviteFriendInactive = btnInviteFriendInactive;
    this.btnPurchase = btnPurchase;
    this.btnRewardVideo = btnRewardVideo;
    this.btnRewardVideoInactive = btnRewardVideoInactive;
    this.btnRewardedSurvey = btnRewardedSurvey;
    this.btnRewardedSurveyInactive = btnRewardedSurveyInactive;
    this.btnUploadVideo = btnUploadVideo;
    this.btnUploadVideoInactive = btnUploadVideoInactive;
    this.btnViewOtherPlans = btnViewOtherPlans;
    this.cvPowerAccount = cvPowerAccount;
    this.imgInviteFriend = imgInviteFriend;
    this.imgRewardVideo = imgRewardVideo;
    this.imgRewardedSurvey = imgRewardedSurvey;
    this.imgUploadVideo = imgUploadVideo;
    this.itemInviteFriend = itemInviteFriend;
    this.itemRewardVideo = itemRewardVideo;
    this.itemRewardedSurvey = itemRewardedSurvey;
    this.itemUploadVideo = itemUploadVideo;
    this.ivPowerAccount = ivPowerAccount;
    this.layoutBuyCoins = layoutBuyCoins;
    this.layoutCoinPackages = layoutCoinPackages;
    this.layoutCoins = layoutCoins;
    this.layoutFreeCoins = layoutFreeCoins;
    this.rootLayout = rootLayout;
    this.lineInviteFriend = lineInviteFriend;
    this.lineRewardVideo = lineRewardVideo;
    this.lineRewardedSurvey = lineRewardedSurvey;
    this.lineUploadVideo = lineUploadVideo;
    this.rvPowerAccountFeatures = rvPowerAccountFeatures;
    this.toolbar = toolbar;
    this.tvBuyCoins = tvBuyCoins;
    this.tvCoinNumber = tvCoinNumber;
    this.tvGetFreeCoins = tvGetFreeCoins;
    this.tvInviteFriend = tvInviteFriend;
    this.tvPowerAccount = tvPowerAccount;
    this.tvPowerAccountDuration = tvPowerAccountDuration;
    this.tvRewardVideo = tvRewardVideo;
    this.tvRewardVideoCountDown = tvRewardVideoCountDown;
    this.tvRewardedSurvey = tvRewardedSurvey;
    this.tvRewardedSurveyNote = tvRewardedSurveyNote;
    this.tvTitle = tvTitle;
    this.viewActiveInviteFriend = viewActiveInviteFriend;
    this.viewActiveRewardVideo = viewActiveRewardVideo;
    this.viewActiveRewardedSurvey = viewActiveRewardedSurvey;
    this.viewActiveUploadVideo = viewActiveUploadVideo;
  }
}
