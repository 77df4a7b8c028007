/*
 * Turns an inflated Android view into its typed binding object, given the view's layout resource
 * id and the tag on its root view. A static table first translates each R.layout id into a small
 * internal id. getDataBinder reads that id, requires a non-null tag, and picks one of four creator
 * methods by splitting the internal ids into ranges of 50. Each creator compares the tag to one
 * exact expected string before constructing a binding, and throws when they differ. Two holder
 * tables, built on first use, answer the reverse questions: tag string to layout id, and numeric
 * variable id to its name.
 */
package com.mingle.twine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.databinding.ActivityAccountSettingsBindingImpl;
import com.mingle.twine.databinding.ActivityBannedBindingImpl;
import com.mingle.twine.databinding.ActivityCodeOfConductBindingImpl;
import com.mingle.twine.databinding.ActivityCountrySelectionBindingImpl;
import com.mingle.twine.databinding.ActivityDailySetOfLikesBindingImpl;
import com.mingle.twine.databinding.ActivityFeedFilterBindingImpl;
import com.mingle.twine.databinding.ActivityFeedProfileBindingImpl;
import com.mingle.twine.databinding.ActivityFeedProfileMediasBindingImpl;
import com.mingle.twine.databinding.ActivityForgotPasswordBindingImpl;
import com.mingle.twine.databinding.ActivityGdprBindingImpl;
import com.mingle.twine.databinding.ActivityGetCoinsBindingImpl;
import com.mingle.twine.databinding.ActivityInboxBlockedUsersBindingImpl;
import com.mingle.twine.databinding.ActivityInboxConversationBindingImpl;
import com.mingle.twine.databinding.ActivityInputLocationBindingImpl;
import com.mingle.twine.databinding.ActivityInviteFriendBindingImpl;
import com.mingle.twine.databinding.ActivityLanguageSettingBindingImpl;
import com.mingle.twine.databinding.ActivityLoginBindingImpl;
import com.mingle.twine.databinding.ActivityMediaViewerBindingImpl;
import com.mingle.twine.databinding.ActivityMediasGuidelinesBindingImpl;
import com.mingle.twine.databinding.ActivityMyFansBindingImpl;
import com.mingle.twine.databinding.ActivityNotificationsBindingImpl;
import com.mingle.twine.databinding.ActivityPeopleILikedBindingImpl;
import com.mingle.twine.databinding.ActivityPlaceSearchBindingImpl;
import com.mingle.twine.databinding.ActivityPowerAccountBindingImpl;
import com.mingle.twine.databinding.ActivityPowerAccountPolicyBindingImpl;
import com.mingle.twine.databinding.ActivityPreviewMediaBindingImpl;
import com.mingle.twine.databinding.ActivityPrivacyPolicyBindingImpl;
import com.mingle.twine.databinding.ActivityProfileEditBindingImpl;
import com.mingle.twine.databinding.ActivityPushNotificationConfigBindingImpl;
import com.mingle.twine.databinding.ActivityRandomRewardBindingImpl;
import com.mingle.twine.databinding.ActivityResetPasswordBindingImpl;
import com.mingle.twine.databinding.ActivitySignUpBindingImpl;
import com.mingle.twine.databinding.ActivitySignupInfoBindingImpl;
import com.mingle.twine.databinding.ActivitySplashScreenBindingImpl;
import com.mingle.twine.databinding.ActivityTermConditionsBindingImpl;
import com.mingle.twine.databinding.ActivityTutorialBindingImpl;
import com.mingle.twine.databinding.ActivityVerifyAccountBindingImpl;
import com.mingle.twine.databinding.ActivityVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.ActivityWebViewBindingImpl;
import com.mingle.twine.databinding.ActivityWhoViewedMeBindingImpl;
import com.mingle.twine.databinding.AppBarMainBindingImpl;
import com.mingle.twine.databinding.DialogChangePasswordSuccessBindingImpl;
import com.mingle.twine.databinding.DialogCommonErrorLayoutBindingImpl;
import com.mingle.twine.databinding.DialogConfirmBindingImpl;
import com.mingle.twine.databinding.DialogDeleteAccountBindingImpl;
import com.mingle.twine.databinding.DialogFeedUserStatusBindingImpl;
import com.mingle.twine.databinding.DialogFlashMessagePreviewBindingImpl;
import com.mingle.twine.databinding.DialogFreeChatConfirmBindingImpl;
import com.mingle.twine.databinding.DialogLoginBonusBindingImpl;
import com.mingle.twine.databinding.DialogMatchingBindingImpl;
import com.mingle.twine.databinding.DialogMultiSayHiBindingImpl;
import com.mingle.twine.databinding.DialogOutOfCoinBindingImpl;
import com.mingle.twine.databinding.DialogPhotosViewpagerBindingImpl;
import com.mingle.twine.databinding.DialogPreventUploadMediaBindingImpl;
import com.mingle.twine.databinding.DialogQuestionAndAnswerBindingImpl;
import com.mingle.twine.databinding.DialogQuestionSelectBindingImpl;
import com.mingle.twine.databinding.DialogRandomOfferDiscountExpiredBindingImpl;
import com.mingle.twine.databinding.DialogRemindInfoBindingImpl;
import com.mingle.twine.databinding.DialogRequireAboutBindingImpl;
import com.mingle.twine.databinding.DialogRequireEducationBindingImpl;
import com.mingle.twine.databinding.DialogRequireEmailBindingImpl;
import com.mingle.twine.databinding.DialogRequireMediaBindingImpl;
import com.mingle.twine.databinding.DialogRequireProfessionBindingImpl;
import com.mingle.twine.databinding.DialogRetryBindingImpl;
import com.mingle.twine.databinding.DialogRewardedVideoOutofcoinsBindingImpl;
import com.mingle.twine.databinding.DialogSaleEventCampaignBindingImpl;
import com.mingle.twine.databinding.DialogSayHiConfirmBindingImpl;
import com.mingle.twine.databinding.DialogSayHiRewardBindingImpl;
import com.mingle.twine.databinding.DialogSimpleBindingImpl;
import com.mingle.twine.databinding.DialogTestModeBindingImpl;
import com.mingle.twine.databinding.DialogUnderMaintenanceBindingImpl;
import com.mingle.twine.databinding.DialogUnlockFanConfirmBindingImpl;
import com.mingle.twine.databinding.DialogUnlockViewedMeConfirmBindingImpl;
import com.mingle.twine.databinding.DialogUnmatchExplanationBindingImpl;
import com.mingle.twine.databinding.DialogWarningInfoBindingImpl;
import com.mingle.twine.databinding.ForgotEmailSentDialogBindingImpl;
import com.mingle.twine.databinding.FragmentAccountSettingsBindingImpl;
import com.mingle.twine.databinding.FragmentAdOverlayDialogBindingImpl;
import com.mingle.twine.databinding.FragmentAiAboutMeGeneratorBindingImpl;
import com.mingle.twine.databinding.FragmentAiIcebreakerGeneratorBindingImpl;
import com.mingle.twine.databinding.FragmentCameraBindingImpl;
import com.mingle.twine.databinding.FragmentCameraVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.FragmentChangePasswordBindingImpl;
import com.mingle.twine.databinding.FragmentCsBadFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentCsFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentCsHappyFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentFeedFilterBindingImpl;
import com.mingle.twine.databinding.FragmentFeedProfileBindingImpl;
import com.mingle.twine.databinding.FragmentFeedProfileMediaItemBindingImpl;
import com.mingle.twine.databinding.FragmentFeedVideoBindingImpl;
import com.mingle.twine.databinding.FragmentForgotPasswordBindingImpl;
import com.mingle.twine.databinding.FragmentInboxBindingImpl;
import com.mingle.twine.databinding.FragmentInboxBlockedUsersBindingImpl;
import com.mingle.twine.databinding.FragmentInboxCharmBindingImpl;
import com.mingle.twine.databinding.FragmentInboxConversationBindingImpl;
import com.mingle.twine.databinding.FragmentInboxConversationsBindingImpl;
import com.mingle.twine.databinding.FragmentInputLocationBindingImpl;
import com.mingle.twine.databinding.FragmentLocationEnableDialogBindingImpl;
import com.mingle.twine.databinding.FragmentLoginBindingImpl;
import com.mingle.twine.databinding.FragmentMeBindingImpl;
import com.mingle.twine.databinding.FragmentMeetBindingImpl;
import com.mingle.twine.databinding.FragmentMeetCardsBindingImpl;
import com.mingle.twine.databinding.FragmentNameAgeSelectionBindingImpl;
import com.mingle.twine.databinding.FragmentNotificationBindingImpl;
import com.mingle.twine.databinding.FragmentNotificationsBindingImpl;
import com.mingle.twine.databinding.FragmentPhotoReviewBindingImpl;
import com.mingle.twine.databinding.FragmentPlaceSearchBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditBasicsBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditGeneralBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditInterestBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditLanguagesIKnowBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditLifestyleBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditRelationshipBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditReligionBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditTagBindingImpl;
import com.mingle.twine.databinding.FragmentProfileMediaBindingImpl;
import com.mingle.twine.databinding.FragmentProfileMediasActionBindingImpl;
import com.mingle.twine.databinding.FragmentPushNotificationConfigBindingImpl;
import com.mingle.twine.databinding.FragmentRandomRewardBindingImpl;
import com.mingle.twine.databinding.FragmentSetPasswordBindingImpl;
import com.mingle.twine.databinding.FragmentSignupInfoBindingImpl;
import com.mingle.twine.databinding.FragmentUnlockSuccessBindingImpl;
import com.mingle.twine.databinding.FragmentUploadPhotoDialogBindingImpl;
import com.mingle.twine.databinding.FragmentVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.FragmentVideoReviewBindingImpl;
import com.mingle.twine.databinding.FragmentWebviewBindingImpl;
import com.mingle.twine.databinding.FragmentWhoOnlineBindingImpl;
import com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBindingImpl;
import com.mingle.twine.databinding.LayoutIceBreakItemBindingImpl;
import com.mingle.twine.databinding.LayoutInboxMatchingBindingImpl;
import com.mingle.twine.databinding.LayoutInboxRemindedBindingImpl;
import com.mingle.twine.databinding.LayoutLogoutConfirmBindingImpl;
import com.mingle.twine.databinding.LayoutMediaItemBindingImpl;
import com.mingle.twine.databinding.LayoutMeetCardTutorialBindingImpl;
import com.mingle.twine.databinding.LayoutModeItemBindingImpl;
import com.mingle.twine.databinding.LayoutNativeAdProfileFullBindingImpl;
import com.mingle.twine.databinding.LayoutNewfaceItemBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountExpiredBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountPackageBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountRetryBindingImpl;
import com.mingle.twine.databinding.LayoutSaleEventCampaignCardBindingImpl;
import com.mingle.twine.databinding.LayoutSetPasswordConfirmBindingImpl;
import com.mingle.twine.databinding.LayoutSuccessfullyPurchasePaDialogBindingImpl;
import com.mingle.twine.databinding.LayoutUpgradeAccountLookingForCountriesBindingImpl;
import com.mingle.twine.databinding.LayoutVerifyPhotoExplanationBindingImpl;
import com.mingle.twine.databinding.LayoutVideosFragmentBindingImpl;
import com.mingle.twine.databinding.MeetSkeletonViewBindingImpl;
import com.mingle.twine.databinding.PhotoFragmentBindingImpl;
import com.mingle.twine.databinding.TopSheetDialogBindingImpl;
import com.mingle.twine.databinding.TwCheckableCountryItemBindingImpl;
import com.mingle.twine.databinding.ViewAiKeywordItemBindingImpl;
import com.mingle.twine.databinding.ViewAiSuggestionActiveItemBindingImpl;
import com.mingle.twine.databinding.ViewAiSuggestionItemBindingImpl;
import com.mingle.twine.databinding.ViewAppBarLayoutBindingImpl;
import com.mingle.twine.databinding.ViewBlockedUserItemBindingImpl;
import com.mingle.twine.databinding.ViewCharmItemBindingImpl;
import com.mingle.twine.databinding.ViewCoinItemBindingImpl;
import com.mingle.twine.databinding.ViewCoinItemDialogBindingImpl;
import com.mingle.twine.databinding.ViewContentMainBindingImpl;
import com.mingle.twine.databinding.ViewConversationItemBindingImpl;
import com.mingle.twine.databinding.ViewDailySetOfLikeItemBindingImpl;
import com.mingle.twine.databinding.ViewFeedFooterBindingImpl;
import com.mingle.twine.databinding.ViewFeedHeaderBindingImpl;
import com.mingle.twine.databinding.ViewFeedNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedPhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedVideoBindingImpl;
import com.mingle.twine.databinding.ViewGdprBindingImpl;
import com.mingle.twine.databinding.ViewGetCoinsBindingImpl;
import com.mingle.twine.databinding.ViewInboxPowerAccountAdItemBindingImpl;
import com.mingle.twine.databinding.ViewInboxTabHisBindingImpl;
import com.mingle.twine.databinding.ViewInboxTabMessagesBindingImpl;
import com.mingle.twine.databinding.ViewIntroduceDescriptionBindingImpl;
import com.mingle.twine.databinding.ViewLinkAccountPagerItemBindingImpl;
import com.mingle.twine.databinding.ViewMediaPopupMenuWindowBindingImpl;
import com.mingle.twine.databinding.ViewNotificationItemBindingImpl;
import com.mingle.twine.databinding.ViewNotificationSaleEventItemBindingImpl;
import com.mingle.twine.databinding.ViewPlaceDetailBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountFeatureItemBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountFeatureTextItemBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountSubscriptionItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertyItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBindingImpl;
import com.mingle.twine.databinding.ViewProfileQuestionAnswerItemBindingImpl;
import com.mingle.twine.databinding.ViewProfileQuestionItemBindingImpl;
import com.mingle.twine.databinding.ViewReportUserListItemBindingImpl;
import com.mingle.twine.databinding.ViewSaleEventCampaignFeatureItemBindingImpl;
import com.mingle.twine.databinding.ViewSayhiItemBindingImpl;
import com.mingle.twine.databinding.ViewSystemMessageItemBindingImpl;
import com.mingle.twine.databinding.ViewUserMediaItemBindingImpl;
import com.mingle.twine.databinding.ViewUserMediaPlaceholderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the data-binding runtime for this module's layouts and names four other mappers through
 * collectDependencies. Instances have no fields. All lookup state is static and filled once:
 * layoutIds when this class initializes, the two holder tables when first touched. So any number
 * of instances behave the same. A lookup that misses returns null or 0 instead of throwing.
 * Exceptions are kept for a view whose layout is known here but whose root tag is missing or names
 * a different layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Internal ids of the layouts; bindings are created in groups of 50.
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;
  private static final int LAYOUT_ACTIVITYBANNED = 2;
  private static final int LAYOUT_ACTIVITYCODEOFCONDUCT = 3;
  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTION = 4;
  private static final int LAYOUT_ACTIVITYDAILYSETOFLIKES = 5;
  private static final int LAYOUT_ACTIVITYFEEDFILTER = 6;
  private static final int LAYOUT_ACTIVITYFEEDPROFILE = 7;
  private static final int LAYOUT_ACTIVITYFEEDPROFILEMEDIAS = 8;
  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 9;
  private static final int LAYOUT_ACTIVITYGDPR = 10;
  private static final int LAYOUT_ACTIVITYGETCOINS = 11;
  private static final int LAYOUT_ACTIVITYINBOXBLOCKEDUSERS = 12;
  private static final int LAYOUT_ACTIVITYINBOXCONVERSATION = 13;
  private static final int LAYOUT_ACTIVITYINPUTLOCATION = 14;
  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 15;
  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 16;
  private static final int LAYOUT_ACTIVITYLOGIN = 17;
  private static final int LAYOUT_ACTIVITYMEDIAVIEWER = 18;
  private static final int LAYOUT_ACTIVITYMEDIASGUIDELINES = 19;
  private static final int LAYOUT_ACTIVITYMYFANS = 20;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 21;
  private static final int LAYOUT_ACTIVITYPEOPLEILIKED = 22;
  private static final int LAYOUT_ACTIVITYPLACESEARCH = 23;
  private static final int LAYOUT_ACTIVITYPOWERACCOUNT = 24;
  private static final int LAYOUT_ACTIVITYPOWERACCOUNTPOLICY = 25;
  private static final int LAYOUT_ACTIVITYPREVIEWMEDIA = 26;
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 27;
  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 28;
  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG = 29;
  /**
   * This constant is used in two places: as the value stored in layoutIds for its resource, and as
   * a case label in createBindingsFirstGroup. Renumbering it means changing both together. The new
   * number must also land in the range of the creator whose switch lists it. For 30, (30 - 1) / 50
   * = 0, which is why the case sits in the first creator.
   */
  private static final int LAYOUT_ACTIVITYRANDOMREWARD = 30;
  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 31;
  private static final int LAYOUT_ACTIVITYSIGNUP = 32;
  private static final int LAYOUT_ACTIVITYSIGNUPINFO = 33;
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 34;
  private static final int LAYOUT_ACTIVITYTERMCONDITIONS = 35;
  private static final int LAYOUT_ACTIVITYTUTORIAL = 36;
  private static final int LAYOUT_ACTIVITYVERIFYACCOUNT = 37;
  private static final int LAYOUT_ACTIVITYVERIFYPHOTO = 38;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;
  private static final int LAYOUT_ACTIVITYWHOVIEWEDME = 40;
  private static final int LAYOUT_APPBARMAIN = 41;
  private static final int LAYOUT_DIALOGCHANGEPASSWORDSUCCESS = 42;
  private static final int LAYOUT_DIALOGCOMMONERRORLAYOUT = 43;
  private static final int LAYOUT_DIALOGCONFIRM = 44;
  private static final int LAYOUT_DIALOGDELETEACCOUNT = 45;
  private static final int LAYOUT_DIALOGFEEDUSERSTATUS = 46;
  private static final int LAYOUT_DIALOGFLASHMESSAGEPREVIEW = 47;
  private static final int LAYOUT_DIALOGFREECHATCONFIRM = 48;
  private static final int LAYOUT_DIALOGLOGINBONUS = 49;
  /**
   * 50 is the last value of the first range. With Java's truncating integer division, (50 - 1) /
   * 50 = 0, so LAYOUT_DIALOGMATCHING is handled in createBindingsFirstGroup even though its value
   * equals the range width. Subtracting 1 before dividing is what keeps 50 out of the second
   * group; a plain 50 / 50 would give 1.
   */
  private static final int LAYOUT_DIALOGMATCHING = 50;
  /**
   * 51 opens the second range: (51 - 1) / 50 = 1 sends it to createBindingsSecondGroup, where this
   * is the first case listed. Moving a constant across the 50/51 boundary without moving its case
   * block leaves the chosen creator with no matching label. That creator would then return null
   * for a layout the table knows.
   */
  private static final int LAYOUT_DIALOGMULTISAYHI = 51;
  private static final int LAYOUT_DIALOGOUTOFCOIN = 52;
  private static final int LAYOUT_DIALOGPHOTOSVIEWPAGER = 53;
  private static final int LAYOUT_DIALOGPREVENTUPLOADMEDIA = 54;
  private static final int LAYOUT_DIALOGQUESTIONANDANSWER = 55;
  private static final int LAYOUT_DIALOGQUESTIONSELECT = 56;
  private static final int LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED = 57;
  private static final int LAYOUT_DIALOGREMINDINFO = 58;
  private static final int LAYOUT_DIALOGREQUIREABOUT = 59;
  private static final int LAYOUT_DIALOGREQUIREEDUCATION = 60;
  private static final int LAYOUT_DIALOGREQUIREEMAIL = 61;
  private static final int LAYOUT_DIALOGREQUIREMEDIA = 62;
  private static final int LAYOUT_DIALOGREQUIREPROFESSION = 63;
  private static final int LAYOUT_DIALOGRETRY = 64;
  private static final int LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS = 65;
  private static final int LAYOUT_DIALOGSALEEVENTCAMPAIGN = 66;
  private static final int LAYOUT_DIALOGSAYHICONFIRM = 67;
  private static final int LAYOUT_DIALOGSAYHIREWARD = 68;
  private static final int LAYOUT_DIALOGSIMPLE = 69;
  private static final int LAYOUT_DIALOGTESTMODE = 70;
  private static final int LAYOUT_DIALOGUNDERMAINTENANCE = 71;
  private static final int LAYOUT_DIALOGUNLOCKFANCONFIRM = 72;
  private static final int LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM = 73;
  private static final int LAYOUT_DIALOGUNMATCHEXPLANATION = 74;
  private static final int LAYOUT_DIALOGWARNINGINFO = 75;
  /**
   * Ids 51 through 100 all go to the second creator; for this one (76 - 1) / 50 = 1. That range
   * mixes dialogs, this sent-email dialog and the first fragment layouts. Which creator handles a
   * layout follows only from the number, not from the kind of screen.
   */
  private static final int LAYOUT_FORGOTEMAILSENTDIALOG = 76;
  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 77;
  private static final int LAYOUT_FRAGMENTADOVERLAYDIALOG = 78;
  private static final int LAYOUT_FRAGMENTAIABOUTMEGENERATOR = 79;
  private static final int LAYOUT_FRAGMENTAIICEBREAKERGENERATOR = 80;
  private static final int LAYOUT_FRAGMENTCAMERA = 81;
  private static final int LAYOUT_FRAGMENTCAMERAVERIFYPHOTO = 82;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 83;
  private static final int LAYOUT_FRAGMENTCSBADFEEDBACK = 84;
  private static final int LAYOUT_FRAGMENTCSFEEDBACK = 85;
  private static final int LAYOUT_FRAGMENTCSHAPPYFEEDBACK = 86;
  private static final int LAYOUT_FRAGMENTFEEDFILTER = 87;
  private static final int LAYOUT_FRAGMENTFEEDPROFILE = 88;
  private static final int LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM = 89;
  private static final int LAYOUT_FRAGMENTFEEDVIDEO = 90;
  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 91;
  private static final int LAYOUT_FRAGMENTINBOX = 92;
  private static final int LAYOUT_FRAGMENTINBOXBLOCKEDUSERS = 93;
  private static final int LAYOUT_FRAGMENTINBOXCHARM = 94;
  private static final int LAYOUT_FRAGMENTINBOXCONVERSATION = 95;
  private static final int LAYOUT_FRAGMENTINBOXCONVERSATIONS = 96;
  private static final int LAYOUT_FRAGMENTINPUTLOCATION = 97;
  private static final int LAYOUT_FRAGMENTLOCATIONENABLEDIALOG = 98;
  private static final int LAYOUT_FRAGMENTLOGIN = 99;
  /**
   * (100 - 1) / 50 = 1, so LAYOUT_FRAGMENTME is the last case of createBindingsSecondGroup. 101
   * already falls into the third range.
   */
  private static final int LAYOUT_FRAGMENTME = 100;
  /**
   * (101 - 1) / 50 = 2 sends this id to createBindingsThirdGroup. End to end:
   * R.layout.fragment_meet is looked up in layoutIds and yields 101, and the dispatcher computes
   * 2. The third creator's first case then checks the tag against the fragment_meet string before
   * constructing FragmentMeetBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTMEET = 101;
  private static final int LAYOUT_FRAGMENTMEETCARDS = 102;
  private static final int LAYOUT_FRAGMENTNAMEAGESELECTION = 103;
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 104;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 105;
  private static final int LAYOUT_FRAGMENTPHOTOREVIEW = 106;
  private static final int LAYOUT_FRAGMENTPLACESEARCH = 107;
  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 108;
  private static final int LAYOUT_FRAGMENTPROFILEEDITBASICS = 109;
  private static final int LAYOUT_FRAGMENTPROFILEEDITGENERAL = 110;
  private static final int LAYOUT_FRAGMENTPROFILEEDITINTEREST = 111;
  private static final int LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW = 112;
  private static final int LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE = 113;
  private static final int LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP = 114;
  private static final int LAYOUT_FRAGMENTPROFILEEDITRELIGION = 115;
  private static final int LAYOUT_FRAGMENTPROFILEEDITTAG = 116;
  private static final int LAYOUT_FRAGMENTPROFILEMEDIA = 117;
  private static final int LAYOUT_FRAGMENTPROFILEMEDIASACTION = 118;
  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG = 119;
  private static final int LAYOUT_FRAGMENTRANDOMREWARD = 120;
  private static final int LAYOUT_FRAGMENTSETPASSWORD = 121;
  private static final int LAYOUT_FRAGMENTSIGNUPINFO = 122;
  private static final int LAYOUT_FRAGMENTUNLOCKSUCCESS = 123;
  private static final int LAYOUT_FRAGMENTUPLOADPHOTODIALOG = 124;
  private static final int LAYOUT_FRAGMENTVERIFYPHOTO = 125;
  private static final int LAYOUT_FRAGMENTVIDEOREVIEW = 126;
  private static final int LAYOUT_FRAGMENTWEBVIEW = 127;
  private static final int LAYOUT_FRAGMENTWHOONLINE = 128;
  private static final int LAYOUT_LAYOUTBLURRYUNPUBLICPROFILE = 129;
  private static final int LAYOUT_LAYOUTICEBREAKITEM = 130;
  private static final int LAYOUT_LAYOUTINBOXMATCHING = 131;
  private static final int LAYOUT_LAYOUTINBOXREMINDED = 132;
  private static final int LAYOUT_LAYOUTLOGOUTCONFIRM = 133;
  private static final int LAYOUT_LAYOUTMEDIAITEM = 134;
  private static final int LAYOUT_LAYOUTMEETCARDTUTORIAL = 135;
  private static final int LAYOUT_LAYOUTMODEITEM = 136;
  /**
   * (138 - 1) / 50 = 2, so createBindingsThirdGroup serves this id. The creator is decided only by
   * arithmetic on the value. A value works for dispatch as long as it lies in the right 50-wide
   * band and its case sits in that band's creator.
   */
  private static final int LAYOUT_LAYOUTNATIVEADPROFILEFULL = 138;
  private static final int LAYOUT_LAYOUTNEWFACEITEM = 139;
  private static final int LAYOUT_LAYOUTPOWERACCOUNTEXPIRED = 140;
  private static final int LAYOUT_LAYOUTPOWERACCOUNTPACKAGE = 141;
  private static final int LAYOUT_LAYOUTPOWERACCOUNTRETRY = 142;
  private static final int LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD = 143;
  private static final int LAYOUT_LAYOUTSETPASSWORDCONFIRM = 144;
  private static final int LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG = 145;
  private static final int LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES = 146;
  private static final int LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION = 147;
  private static final int LAYOUT_LAYOUTVIDEOSFRAGMENT = 148;
  private static final int LAYOUT_MEETSKELETONVIEW = 149;
  /**
   * 150 closes the third range: (150 - 1) / 50 = 2. LAYOUT_PHOTOFRAGMENT is therefore the last
   * case in createBindingsThirdGroup, and 151 starts the fourth.
   */
  private static final int LAYOUT_PHOTOFRAGMENT = 150;
  /**
   * (151 - 1) / 50 = 3 makes this the first id routed to createBindingsFourthGroup. The fourth
   * range spans 151 to 200, so values up to 200 can be used here and are still reached by the
   * dispatcher's existing case 3.
   */
  private static final int LAYOUT_TOPSHEETDIALOG = 151;
  private static final int LAYOUT_TWCHECKABLECOUNTRYITEM = 152;
  private static final int LAYOUT_VIEWAIKEYWORDITEM = 153;
  private static final int LAYOUT_VIEWAISUGGESTIONACTIVEITEM = 154;
  private static final int LAYOUT_VIEWAISUGGESTIONITEM = 155;
  private static final int LAYOUT_VIEWAPPBARLAYOUT = 156;
  private static final int LAYOUT_VIEWBLOCKEDUSERITEM = 157;
  private static final int LAYOUT_VIEWCHARMITEM = 158;
  private static final int LAYOUT_VIEWCOINITEM = 159;
  private static final int LAYOUT_VIEWCOINITEMDIALOG = 160;
  private static final int LAYOUT_VIEWCONTENTMAIN = 161;
  private static final int LAYOUT_VIEWCONVERSATIONITEM = 162;
  private static final int LAYOUT_VIEWDAILYSETOFLIKEITEM = 163;
  private static final int LAYOUT_VIEWFEEDFOOTER = 164;
  private static final int LAYOUT_VIEWFEEDHEADER = 165;
  private static final int LAYOUT_VIEWFEEDNOVIDEO = 166;
  private static final int LAYOUT_VIEWFEEDPHOTO = 167;
  private static final int LAYOUT_VIEWFEEDVIDEO = 168;
  private static final int LAYOUT_VIEWGDPR = 169;
  private static final int LAYOUT_VIEWGETCOINS = 170;
  /**
   * (172 - 1) / 50 is 3.42, and integer division drops the fraction to give 3, so
   * createBindingsFourthGroup creates this layout's binding.
   */
  private static final int LAYOUT_VIEWINBOXPOWERACCOUNTADITEM = 172;
  private static final int LAYOUT_VIEWINBOXTABHIS = 173;
  private static final int LAYOUT_VIEWINBOXTABMESSAGES = 174;
  private static final int LAYOUT_VIEWINTRODUCEDESCRIPTION = 175;
  private static final int LAYOUT_VIEWLINKACCOUNTPAGERITEM = 176;
  private static final int LAYOUT_VIEWMEDIAPOPUPMENUWINDOW = 177;
  private static final int LAYOUT_VIEWNOTIFICATIONITEM = 178;
  private static final int LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM = 179;
  private static final int LAYOUT_VIEWPLACEDETAIL = 180;
  private static final int LAYOUT_VIEWPOWERACCOUNT = 181;
  private static final int LAYOUT_VIEWPOWERACCOUNTFEATUREITEM = 182;
  private static final int LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM = 183;
  private static final int LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM = 184;
  private static final int LAYOUT_VIEWPROFILEPROPERTYITEM = 185;
  private static final int LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM = 186;
  private static final int LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM = 187;
  private static final int LAYOUT_VIEWPROFILEQUESTIONANSWERITEM = 188;
  private static final int LAYOUT_VIEWPROFILEQUESTIONITEM = 189;
  private static final int LAYOUT_VIEWREPORTUSERLISTITEM = 190;
  private static final int LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM = 191;
  private static final int LAYOUT_VIEWSAYHIITEM = 192;
  private static final int LAYOUT_VIEWSYSTEMMESSAGEITEM = 193;
  private static final int LAYOUT_VIEWUSERMEDIAITEM = 194;
  /**
   * 195 is the highest internal id, and it is also the capacity hint given to layoutIds below. An
   * id of 201 would compute (201 - 1) / 50 = 4, a value the dispatcher's switch has no case for.
   * Such a layout would fall through, and getDataBinder would return null for it even though the
   * table held it.
   */
  private static final int LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM = 195;

  /**
   * Maps each R.layout resource id to its internal id. SparseIntArray keeps its int keys sorted
   * and finds them by binary search, so the large, scattered resource ids need no boxing and no
   * array as wide as their range. A key never put reads back as 0, the miss signal getDataBinder
   * relies on.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(195);

  static {
    // Filled once, when the class initializes, so the table is complete before any getDataBinder
    // call can read it. These puts are the only link between a resource and its creator case. A
    // layout missing from them is never bound here: the lookup returns 0 and getDataBinder returns
    // null. If a resource were put twice, only the last internal id would stay.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_banned, LAYOUT_ACTIVITYBANNED);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_code_of_conduct, LAYOUT_ACTIVITYCODEOFCONDUCT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_country_selection, LAYOUT_ACTIVITYCOUNTRYSELECTION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_daily_set_of_likes, LAYOUT_ACTIVITYDAILYSETOFLIKES);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_feed_filter, LAYOUT_ACTIVITYFEEDFILTER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_feed_profile, LAYOUT_ACTIVITYFEEDPROFILE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_feed_profile_medias, LAYOUT_ACTIVITYFEEDPROFILEMEDIAS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_gdpr, LAYOUT_ACTIVITYGDPR);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_get_coins, LAYOUT_ACTIVITYGETCOINS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_inbox_blocked_users, LAYOUT_ACTIVITYINBOXBLOCKEDUSERS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_inbox_conversation, LAYOUT_ACTIVITYINBOXCONVERSATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_input_location, LAYOUT_ACTIVITYINPUTLOCATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_media_viewer, LAYOUT_ACTIVITYMEDIAVIEWER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_medias_guidelines, LAYOUT_ACTIVITYMEDIASGUIDELINES);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_people_i_liked, LAYOUT_ACTIVITYPEOPLEILIKED);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_place_search, LAYOUT_ACTIVITYPLACESEARCH);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_power_account, LAYOUT_ACTIVITYPOWERACCOUNT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_power_account_policy, LAYOUT_ACTIVITYPOWERACCOUNTPOLICY);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_preview_media, LAYOUT_ACTIVITYPREVIEWMEDIA);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_push_notification_config, LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_random_reward, LAYOUT_ACTIVITYRANDOMREWARD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_signup_info, LAYOUT_ACTIVITYSIGNUPINFO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_term_conditions, LAYOUT_ACTIVITYTERMCONDITIONS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_verify_account, LAYOUT_ACTIVITYVERIFYACCOUNT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_verify_photo, LAYOUT_ACTIVITYVERIFYPHOTO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.activity_who_viewed_me, LAYOUT_ACTIVITYWHOVIEWEDME);
    // Keys come from the application's R.layout fields. The value stored must be the same int
    // later passed to getDataBinder, which is why this table and InnerLayoutIdLookup both read the
    // same R class. The layout's name survives at run time only in the tag strings the creators
    // compare against.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_change_password_success, LAYOUT_DIALOGCHANGEPASSWORDSUCCESS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_common_error_layout, LAYOUT_DIALOGCOMMONERRORLAYOUT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_feed_user_status, LAYOUT_DIALOGFEEDUSERSTATUS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_flash_message_preview, LAYOUT_DIALOGFLASHMESSAGEPREVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_free_chat_confirm, LAYOUT_DIALOGFREECHATCONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_login_bonus, LAYOUT_DIALOGLOGINBONUS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_matching, LAYOUT_DIALOGMATCHING);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_multi_say_hi, LAYOUT_DIALOGMULTISAYHI);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_out_of_coin, LAYOUT_DIALOGOUTOFCOIN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_photos_viewpager, LAYOUT_DIALOGPHOTOSVIEWPAGER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_prevent_upload_media, LAYOUT_DIALOGPREVENTUPLOADMEDIA);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_question_and_answer, LAYOUT_DIALOGQUESTIONANDANSWER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_question_select, LAYOUT_DIALOGQUESTIONSELECT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_random_offer_discount_expired, LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_remind_info, LAYOUT_DIALOGREMINDINFO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_require_about, LAYOUT_DIALOGREQUIREABOUT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_require_education, LAYOUT_DIALOGREQUIREEDUCATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_require_email, LAYOUT_DIALOGREQUIREEMAIL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_require_media, LAYOUT_DIALOGREQUIREMEDIA);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_require_profession, LAYOUT_DIALOGREQUIREPROFESSION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_retry, LAYOUT_DIALOGRETRY);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_rewarded_video_outofcoins, LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_sale_event_campaign, LAYOUT_DIALOGSALEEVENTCAMPAIGN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_say_hi_confirm, LAYOUT_DIALOGSAYHICONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_say_hi_reward, LAYOUT_DIALOGSAYHIREWARD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_test_mode, LAYOUT_DIALOGTESTMODE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_under_maintenance, LAYOUT_DIALOGUNDERMAINTENANCE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_unlock_fan_confirm, LAYOUT_DIALOGUNLOCKFANCONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_unlock_viewed_me_confirm, LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_unmatch_explanation, LAYOUT_DIALOGUNMATCHEXPLANATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.dialog_warning_info, LAYOUT_DIALOGWARNINGINFO);
    // Traced through the table: this put stores 76 under R.layout.forgot_email_sent_dialog. A
    // later getDataBinder call with that resource reads 76, computes (76 - 1) / 50 = 1, and is
    // served by the second creator's LAYOUT_FORGOTEMAILSENTDIALOG case.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.forgot_email_sent_dialog, LAYOUT_FORGOTEMAILSENTDIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_ad_overlay_dialog, LAYOUT_FRAGMENTADOVERLAYDIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_ai_about_me_generator, LAYOUT_FRAGMENTAIABOUTMEGENERATOR);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_ai_icebreaker_generator, LAYOUT_FRAGMENTAIICEBREAKERGENERATOR);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_camera_verify_photo, LAYOUT_FRAGMENTCAMERAVERIFYPHOTO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_cs_bad_feedback, LAYOUT_FRAGMENTCSBADFEEDBACK);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_cs_feedback, LAYOUT_FRAGMENTCSFEEDBACK);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_cs_happy_feedback, LAYOUT_FRAGMENTCSHAPPYFEEDBACK);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_feed_filter, LAYOUT_FRAGMENTFEEDFILTER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile, LAYOUT_FRAGMENTFEEDPROFILE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile_media_item, LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_feed_video, LAYOUT_FRAGMENTFEEDVIDEO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_inbox_blocked_users, LAYOUT_FRAGMENTINBOXBLOCKEDUSERS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_inbox_charm, LAYOUT_FRAGMENTINBOXCHARM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_inbox_conversation, LAYOUT_FRAGMENTINBOXCONVERSATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_inbox_conversations, LAYOUT_FRAGMENTINBOXCONVERSATIONS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_input_location, LAYOUT_FRAGMENTINPUTLOCATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_location_enable_dialog, LAYOUT_FRAGMENTLOCATIONENABLEDIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_meet, LAYOUT_FRAGMENTMEET);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_meet_cards, LAYOUT_FRAGMENTMEETCARDS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_name_age_selection, LAYOUT_FRAGMENTNAMEAGESELECTION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_photo_review, LAYOUT_FRAGMENTPHOTOREVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_place_search, LAYOUT_FRAGMENTPLACESEARCH);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_basics, LAYOUT_FRAGMENTPROFILEEDITBASICS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_general, LAYOUT_FRAGMENTPROFILEEDITGENERAL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_interest, LAYOUT_FRAGMENTPROFILEEDITINTEREST);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_languages_i_know, LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_lifestyle, LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_relationship, LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_religion, LAYOUT_FRAGMENTPROFILEEDITRELIGION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_tag, LAYOUT_FRAGMENTPROFILEEDITTAG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_media, LAYOUT_FRAGMENTPROFILEMEDIA);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_profile_medias_action, LAYOUT_FRAGMENTPROFILEMEDIASACTION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_push_notification_config, LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_random_reward, LAYOUT_FRAGMENTRANDOMREWARD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_signup_info, LAYOUT_FRAGMENTSIGNUPINFO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_unlock_success, LAYOUT_FRAGMENTUNLOCKSUCCESS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_upload_photo_dialog, LAYOUT_FRAGMENTUPLOADPHOTODIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_verify_photo, LAYOUT_FRAGMENTVERIFYPHOTO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_video_review, LAYOUT_FRAGMENTVIDEOREVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.fragment_who_online, LAYOUT_FRAGMENTWHOONLINE);
    // Stores 129 for this resource: 128 / 50 truncates to 2, so its binding is created in the
    // third group alongside the fragment layouts that precede it.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_blurry_unpublic_profile, LAYOUT_LAYOUTBLURRYUNPUBLICPROFILE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_ice_break_item, LAYOUT_LAYOUTICEBREAKITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_inbox_matching, LAYOUT_LAYOUTINBOXMATCHING);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_inbox_reminded, LAYOUT_LAYOUTINBOXREMINDED);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_logout_confirm, LAYOUT_LAYOUTLOGOUTCONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_media_item, LAYOUT_LAYOUTMEDIAITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_meet_card_tutorial, LAYOUT_LAYOUTMEETCARDTUTORIAL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_mode_item, LAYOUT_LAYOUTMODEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_native_ad_profile_full, LAYOUT_LAYOUTNATIVEADPROFILEFULL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_newface_item, LAYOUT_LAYOUTNEWFACEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_power_account_expired, LAYOUT_LAYOUTPOWERACCOUNTEXPIRED);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_power_account_package, LAYOUT_LAYOUTPOWERACCOUNTPACKAGE);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_power_account_retry, LAYOUT_LAYOUTPOWERACCOUNTRETRY);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_sale_event_campaign_card, LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_set_password_confirm, LAYOUT_LAYOUTSETPASSWORDCONFIRM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_successfully_purchase_pa_dialog, LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_upgrade_account_looking_for_countries, LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_verify_photo_explanation, LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.layout_videos_fragment, LAYOUT_LAYOUTVIDEOSFRAGMENT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.meet_skeleton_view, LAYOUT_MEETSKELETONVIEW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.photo_fragment, LAYOUT_PHOTOFRAGMENT);
    // The value stored here, 151, is the lowest one the fourth creator handles. Every resource put
    // from here on maps to an id between 151 and 195 and is bound by createBindingsFourthGroup.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.top_sheet_dialog, LAYOUT_TOPSHEETDIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.tw_checkable_country_item, LAYOUT_TWCHECKABLECOUNTRYITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_ai_keyword_item, LAYOUT_VIEWAIKEYWORDITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_ai_suggestion_active_item, LAYOUT_VIEWAISUGGESTIONACTIVEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_ai_suggestion_item, LAYOUT_VIEWAISUGGESTIONITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_app_bar_layout, LAYOUT_VIEWAPPBARLAYOUT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_blocked_user_item, LAYOUT_VIEWBLOCKEDUSERITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_charm_item, LAYOUT_VIEWCHARMITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_coin_item, LAYOUT_VIEWCOINITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_coin_item_dialog, LAYOUT_VIEWCOINITEMDIALOG);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_content_main, LAYOUT_VIEWCONTENTMAIN);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_conversation_item, LAYOUT_VIEWCONVERSATIONITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_daily_set_of_like_item, LAYOUT_VIEWDAILYSETOFLIKEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_feed_footer, LAYOUT_VIEWFEEDFOOTER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_feed_header, LAYOUT_VIEWFEEDHEADER);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_feed_no_video, LAYOUT_VIEWFEEDNOVIDEO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_feed_photo, LAYOUT_VIEWFEEDPHOTO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_feed_video, LAYOUT_VIEWFEEDVIDEO);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_gdpr, LAYOUT_VIEWGDPR);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_get_coins, LAYOUT_VIEWGETCOINS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_inbox_power_account_ad_item, LAYOUT_VIEWINBOXPOWERACCOUNTADITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_inbox_tab_his, LAYOUT_VIEWINBOXTABHIS);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_inbox_tab_messages, LAYOUT_VIEWINBOXTABMESSAGES);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_introduce_description, LAYOUT_VIEWINTRODUCEDESCRIPTION);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_link_account_pager_item, LAYOUT_VIEWLINKACCOUNTPAGERITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_media_popup_menu_window, LAYOUT_VIEWMEDIAPOPUPMENUWINDOW);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_notification_item, LAYOUT_VIEWNOTIFICATIONITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_notification_sale_event_item, LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_place_detail, LAYOUT_VIEWPLACEDETAIL);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_power_account, LAYOUT_VIEWPOWERACCOUNT);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_power_account_feature_item, LAYOUT_VIEWPOWERACCOUNTFEATUREITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_power_account_feature_text_item, LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_power_account_subscription_item, LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_profile_property_item, LAYOUT_VIEWPROFILEPROPERTYITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_profile_property_selectable_item, LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_profile_property_selected_item, LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_profile_question_answer_item, LAYOUT_VIEWPROFILEQUESTIONANSWERITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_profile_question_item, LAYOUT_VIEWPROFILEQUESTIONITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_report_user_list_item, LAYOUT_VIEWREPORTUSERLISTITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_sale_event_campaign_feature_item, LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_sayhi_item, LAYOUT_VIEWSAYHIITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_system_message_item, LAYOUT_VIEWSYSTEMMESSAGEITEM);
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_user_media_item, LAYOUT_VIEWUSERMEDIAITEM);
    // Last entry, id 195. Adding a layout takes matching edits in four places: a constant, a put
    // here, a case in the creator whose range holds the constant, and a tag entry in
    // InnerLayoutIdLookup. Without the last one, getLayoutId returns 0 for the new tag.
    layoutIds.put(com.mingle.VenezuelaCupid.R.layout.view_user_media_placeholder_item, LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Before calling, getDataBinder has already
   * checked that the tag is non-null and that the id falls in this range. So this method only
   * confirms that the tag names the expected layout, then constructs the matching binding, passing
   * the component and view straight through. It never returns null for an id it lists: each case
   * ends in a return or a throw.
   */
  private final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switching on the internal id lets every case label be one of the private constants above. An
    // id not listed here, such as one from another range, skips all cases and reaches the return
    // null at the end.
    switch(internalId) {
      // Each case pairs one internal id with one expected tag and one binding class. Its block
      // either returns the new binding or throws, so no case falls through into the next one.
      case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
        // The constant string sits on the left of equals, so a tag that is some other object type
        // just compares false and needs no cast. Only an exact, case-sensitive match selects this
        // binding. A view whose tag is the activity_banned string fails here and goes to the throw
        // below.
        if ("layout/activity_account_settings_0".equals(tag)) {
          return new ActivityAccountSettingsBindingImpl(component, view);
        }
        // Reached when the resource id says activity_account_settings but the root view's tag says
        // otherwise, for example a view from another layout passed with the wrong id. Returning
        // null would mean "not this mapper's layout", which is untrue, since the id is in the
        // table, so the method throws. The message appends the received tag, which string
        // concatenation renders through its toString.
        throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
      }
      // A view inflated from activity_banned, passed with R.layout.activity_banned, reaches this
      // case and matches. The same view passed with any other layout's id reaches that layout's
      // case instead and throws there. So a wrong pairing is always rejected rather than bound to
      // the wrong class.
      case  LAYOUT_ACTIVITYBANNED: {
        if ("layout/activity_banned_0".equals(tag)) {
          return new ActivityBannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banned is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEOFCONDUCT: {
        if ("layout/activity_code_of_conduct_0".equals(tag)) {
          return new ActivityCodeOfConductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_of_conduct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYSELECTION: {
        if ("layout/activity_country_selection_0".equals(tag)) {
          return new ActivityCountrySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYSETOFLIKES: {
        if ("layout/activity_daily_set_of_likes_0".equals(tag)) {
          return new ActivityDailySetOfLikesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_set_of_likes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDFILTER: {
        if ("layout/activity_feed_filter_0".equals(tag)) {
          return new ActivityFeedFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDPROFILE: {
        if ("layout/activity_feed_profile_0".equals(tag)) {
          return new ActivityFeedProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDPROFILEMEDIAS: {
        if ("layout/activity_feed_profile_medias_0".equals(tag)) {
          return new ActivityFeedProfileMediasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_profile_medias is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      // The tag literal repeats the resource name with a layout/ prefix and an _0 suffix. Renaming
      // the layout file means changing the put, this literal, the exception text and the
      // InnerLayoutIdLookup key together, or the tag check fails for the renamed layout.
      case  LAYOUT_ACTIVITYGDPR: {
        if ("layout/activity_gdpr_0".equals(tag)) {
          return new ActivityGdprBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETCOINS: {
        if ("layout/activity_get_coins_0".equals(tag)) {
          return new ActivityGetCoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_coins is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINBOXBLOCKEDUSERS: {
        if ("layout/activity_inbox_blocked_users_0".equals(tag)) {
          return new ActivityInboxBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inbox_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINBOXCONVERSATION: {
        if ("layout/activity_inbox_conversation_0".equals(tag)) {
          return new ActivityInboxConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inbox_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTLOCATION: {
        if ("layout/activity_input_location_0".equals(tag)) {
          return new ActivityInputLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new ActivityInviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGESETTING: {
        if ("layout/activity_language_setting_0".equals(tag)) {
          return new ActivityLanguageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
      }
      // There are two login layouts: activity_login here (id 17) and fragment_login (id 99) in the
      // second creator. Their tags differ in prefix, so a fragment view passed with the activity's
      // id throws here instead of being wrapped in ActivityLoginBindingImpl.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIAVIEWER: {
        if ("layout/activity_media_viewer_0".equals(tag)) {
          return new ActivityMediaViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIASGUIDELINES: {
        if ("layout/activity_medias_guidelines_0".equals(tag)) {
          return new ActivityMediasGuidelinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medias_guidelines is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONS: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPEOPLEILIKED: {
        if ("layout/activity_people_i_liked_0".equals(tag)) {
          return new ActivityPeopleILikedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_people_i_liked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLACESEARCH: {
        if ("layout/activity_place_search_0".equals(tag)) {
          return new ActivityPlaceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_place_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERACCOUNT: {
        if ("layout/activity_power_account_0".equals(tag)) {
          return new ActivityPowerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_power_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERACCOUNTPOLICY: {
        if ("layout/activity_power_account_policy_0".equals(tag)) {
          return new ActivityPowerAccountPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_power_account_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWMEDIA: {
        if ("layout/activity_preview_media_0".equals(tag)) {
          return new ActivityPreviewMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEEDIT: {
        if ("layout/activity_profile_edit_0".equals(tag)) {
          return new ActivityProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG: {
        if ("layout/activity_push_notification_config_0".equals(tag)) {
          return new ActivityPushNotificationConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANDOMREWARD: {
        if ("layout/activity_random_reward_0".equals(tag)) {
          return new ActivityRandomRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_random_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      // activity_sign_up (32) and activity_signup_info (33) are separate layouts with separate
      // tags. The underscore in sign_up is part of the literal, so a tag spelled without it does
      // not match this case.
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPINFO: {
        if ("layout/activity_signup_info_0".equals(tag)) {
          return new ActivitySignupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMCONDITIONS: {
        if ("layout/activity_term_conditions_0".equals(tag)) {
          return new ActivityTermConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_term_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYACCOUNT: {
        if ("layout/activity_verify_account_0".equals(tag)) {
          return new ActivityVerifyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYPHOTO: {
        if ("layout/activity_verify_photo_0".equals(tag)) {
          return new ActivityVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHOVIEWEDME: {
        if ("layout/activity_who_viewed_me_0".equals(tag)) {
          return new ActivityWhoViewedMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_who_viewed_me is invalid. Received: " + tag);
      }
      // The binding class is the resource name in camel case with a BindingImpl suffix,
      // AppBarMainBindingImpl for app_bar_main. Every class a case constructs must appear in the
      // imports at the top of the file for it to compile.
      case  LAYOUT_APPBARMAIN: {
        if ("layout/app_bar_main_0".equals(tag)) {
          return new AppBarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      // First dialog case, id 42. Like every case here, it looks at nothing on the view except its
      // tag; the constructor receives the view exactly as the caller gave it.
      case  LAYOUT_DIALOGCHANGEPASSWORDSUCCESS: {
        if ("layout/dialog_change_password_success_0".equals(tag)) {
          return new DialogChangePasswordSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_password_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONERRORLAYOUT: {
        if ("layout/dialog_common_error_layout_0".equals(tag)) {
          return new DialogCommonErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEACCOUNT: {
        if ("layout/dialog_delete_account_0".equals(tag)) {
          return new DialogDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDUSERSTATUS: {
        if ("layout/dialog_feed_user_status_0".equals(tag)) {
          return new DialogFeedUserStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feed_user_status is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFLASHMESSAGEPREVIEW: {
        if ("layout/dialog_flash_message_preview_0".equals(tag)) {
          return new DialogFlashMessagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_flash_message_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFREECHATCONFIRM: {
        if ("layout/dialog_free_chat_confirm_0".equals(tag)) {
          return new DialogFreeChatConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_chat_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINBONUS: {
        if ("layout/dialog_login_bonus_0".equals(tag)) {
          return new DialogLoginBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_bonus is invalid. Received: " + tag);
      }
      // Last case of the first range, id 50. DialogMatchingBindingImpl is built only when the tag
      // is exactly the dialog_matching string.
      case  LAYOUT_DIALOGMATCHING: {
        if ("layout/dialog_matching_0".equals(tag)) {
          return new DialogMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_matching is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases. Every value from 1 to 50 has a case
    // above, so calls from getDataBinder, which sends only that range here, do not end on this
    // line.
    return null;
  }

  /**
   * Creates bindings for internal ids 51 to 100, reached when (id - 1) / 50 equals 1. It keeps the
   * same contract as the first creator: the tag is already known to be non-null, an exact string
   * match is required or IllegalArgumentException is thrown, and null comes back only for an
   * unlisted id.
   */
  private final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases run in internal-id order from 51, but order has no effect on a switch. A case block
    // can move freely within this method. Moving it to another creator also means giving it a
    // constant in that creator's range.
    switch(internalId) {
      // First case of the range: (51 - 1) / 50 = 1 is what routes LAYOUT_DIALOGMULTISAYHI here. A
      // match constructs DialogMultiSayHiBindingImpl. Any other tag, an empty string included,
      // fails the comparison and throws.
      case  LAYOUT_DIALOGMULTISAYHI: {
        if ("layout/dialog_multi_say_hi_0".equals(tag)) {
          return new DialogMultiSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multi_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOUTOFCOIN: {
        if ("layout/dialog_out_of_coin_0".equals(tag)) {
          return new DialogOutOfCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_out_of_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHOTOSVIEWPAGER: {
        if ("layout/dialog_photos_viewpager_0".equals(tag)) {
          return new DialogPhotosViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photos_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREVENTUPLOADMEDIA: {
        if ("layout/dialog_prevent_upload_media_0".equals(tag)) {
          return new DialogPreventUploadMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prevent_upload_media is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUESTIONANDANSWER: {
        if ("layout/dialog_question_and_answer_0".equals(tag)) {
          return new DialogQuestionAndAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question_and_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUESTIONSELECT: {
        if ("layout/dialog_question_select_0".equals(tag)) {
          return new DialogQuestionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED: {
        if ("layout/dialog_random_offer_discount_expired_0".equals(tag)) {
          return new DialogRandomOfferDiscountExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_random_offer_discount_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMINDINFO: {
        if ("layout/dialog_remind_info_0".equals(tag)) {
          return new DialogRemindInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remind_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREABOUT: {
        if ("layout/dialog_require_about_0".equals(tag)) {
          return new DialogRequireAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_about is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREEDUCATION: {
        if ("layout/dialog_require_education_0".equals(tag)) {
          return new DialogRequireEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_education is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREEMAIL: {
        if ("layout/dialog_require_email_0".equals(tag)) {
          return new DialogRequireEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_email is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREMEDIA: {
        if ("layout/dialog_require_media_0".equals(tag)) {
          return new DialogRequireMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_media is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREPROFESSION: {
        if ("layout/dialog_require_profession_0".equals(tag)) {
          return new DialogRequireProfessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_profession is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRETRY: {
        if ("layout/dialog_retry_0".equals(tag)) {
          return new DialogRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_retry is invalid. Received: " + tag);
      }
      // Id 65. The literal keeps the layout name's exact spelling, with outofcoins as one word.
      // The tag on the inflated root must match it for this binding to be created.
      case  LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS: {
        if ("layout/dialog_rewarded_video_outofcoins_0".equals(tag)) {
          return new DialogRewardedVideoOutofcoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rewarded_video_outofcoins is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSALEEVENTCAMPAIGN: {
        if ("layout/dialog_sale_event_campaign_0".equals(tag)) {
          return new DialogSaleEventCampaignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sale_event_campaign is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHICONFIRM: {
        if ("layout/dialog_say_hi_confirm_0".equals(tag)) {
          return new DialogSayHiConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHIREWARD: {
        if ("layout/dialog_say_hi_reward_0".equals(tag)) {
          return new DialogSayHiRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLE: {
        if ("layout/dialog_simple_0".equals(tag)) {
          return new DialogSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTESTMODE: {
        if ("layout/dialog_test_mode_0".equals(tag)) {
          return new DialogTestModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_test_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNDERMAINTENANCE: {
        if ("layout/dialog_under_maintenance_0".equals(tag)) {
          return new DialogUnderMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_under_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKFANCONFIRM: {
        if ("layout/dialog_unlock_fan_confirm_0".equals(tag)) {
          return new DialogUnlockFanConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_fan_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM: {
        if ("layout/dialog_unlock_viewed_me_confirm_0".equals(tag)) {
          return new DialogUnlockViewedMeConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_viewed_me_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNMATCHEXPLANATION: {
        if ("layout/dialog_unmatch_explanation_0".equals(tag)) {
          return new DialogUnmatchExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unmatch_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNINGINFO: {
        if ("layout/dialog_warning_info_0".equals(tag)) {
          return new DialogWarningInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning_info is invalid. Received: " + tag);
      }
      // Internal id 76. This name has none of the activity_, dialog_ or fragment_ prefixes, and
      // that makes no difference. The tag is compared as a whole string, so any resource name
      // works as long as this literal and the InnerLayoutIdLookup key spell it identically.
      case  LAYOUT_FORGOTEMAILSENTDIALOG: {
        if ("layout/forgot_email_sent_dialog_0".equals(tag)) {
          return new ForgotEmailSentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_email_sent_dialog is invalid. Received: " + tag);
      }
      // The second range moves on to fragment layouts at id 77. They go through the same check:
      // the root view's tag must equal the literal for the matching binding to be built.
      case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
        if ("layout/fragment_account_settings_0".equals(tag)) {
          return new FragmentAccountSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADOVERLAYDIALOG: {
        if ("layout/fragment_ad_overlay_dialog_0".equals(tag)) {
          return new FragmentAdOverlayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad_overlay_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIABOUTMEGENERATOR: {
        if ("layout/fragment_ai_about_me_generator_0".equals(tag)) {
          return new FragmentAiAboutMeGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_about_me_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIICEBREAKERGENERATOR: {
        if ("layout/fragment_ai_icebreaker_generator_0".equals(tag)) {
          return new FragmentAiIcebreakerGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_icebreaker_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERAVERIFYPHOTO: {
        if ("layout/fragment_camera_verify_photo_0".equals(tag)) {
          return new FragmentCameraVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_verify_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCSBADFEEDBACK: {
        if ("layout/fragment_cs_bad_feedback_0".equals(tag)) {
          return new FragmentCsBadFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_bad_feedback is invalid. Received: " + tag);
      }
      // fragment_cs_feedback sits between fragment_cs_bad_feedback and fragment_cs_happy_feedback.
      // Each of the three has its own id (84, 85, 86) and its own tag, and a tag for one never
      // satisfies another's comparison.
      case  LAYOUT_FRAGMENTCSFEEDBACK: {
        if ("layout/fragment_cs_feedback_0".equals(tag)) {
          return new FragmentCsFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCSHAPPYFEEDBACK: {
        if ("layout/fragment_cs_happy_feedback_0".equals(tag)) {
          return new FragmentCsHappyFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_happy_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDFILTER: {
        if ("layout/fragment_feed_filter_0".equals(tag)) {
          return new FragmentFeedFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDPROFILE: {
        if ("layout/fragment_feed_profile_0".equals(tag)) {
          return new FragmentFeedProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM: {
        if ("layout/fragment_feed_profile_media_item_0".equals(tag)) {
          return new FragmentFeedProfileMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_profile_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDVIDEO: {
        if ("layout/fragment_feed_video_0".equals(tag)) {
          return new FragmentFeedVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOX: {
        if ("layout/fragment_inbox_0".equals(tag)) {
          return new FragmentInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXBLOCKEDUSERS: {
        if ("layout/fragment_inbox_blocked_users_0".equals(tag)) {
          return new FragmentInboxBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXCHARM: {
        if ("layout/fragment_inbox_charm_0".equals(tag)) {
          return new FragmentInboxCharmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_charm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXCONVERSATION: {
        if ("layout/fragment_inbox_conversation_0".equals(tag)) {
          return new FragmentInboxConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXCONVERSATIONS: {
        if ("layout/fragment_inbox_conversations_0".equals(tag)) {
          return new FragmentInboxConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTLOCATION: {
        if ("layout/fragment_input_location_0".equals(tag)) {
          return new FragmentInputLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONENABLEDIALOG: {
        if ("layout/fragment_location_enable_dialog_0".equals(tag)) {
          return new FragmentLocationEnableDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_enable_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // Id 100, the top of the second range and its last case; the next internal id, 101, goes to
      // the third creator.
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, since each id from 51 through 100 has a case above. A direct
    // call with any other id would end here with null.
    return null;
  }

  /**
   * Creates bindings for internal ids 101 to 150, chosen when (id - 1) / 50 is 2. The range
   * includes the profile-edit fragments and the layout_ item layouts, all handled by the same
   * check-then-construct pattern.
   */
  private final ViewDataBinding createBindingsThirdGroup(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // component goes unchanged to every constructor below. This method neither reads it nor checks
    // it for null; the binding classes receive whatever the caller supplied.
    switch(internalId) {
      case  LAYOUT_FRAGMENTMEET: {
        if ("layout/fragment_meet_0".equals(tag)) {
          return new FragmentMeetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEETCARDS: {
        if ("layout/fragment_meet_cards_0".equals(tag)) {
          return new FragmentMeetCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAMEAGESELECTION: {
        if ("layout/fragment_name_age_selection_0".equals(tag)) {
          return new FragmentNameAgeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_name_age_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOREVIEW: {
        if ("layout/fragment_photo_review_0".equals(tag)) {
          return new FragmentPhotoReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACESEARCH: {
        if ("layout/fragment_place_search_0".equals(tag)) {
          return new FragmentPlaceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_search is invalid. Received: " + tag);
      }
      // fragment_profile_edit and fragment_profile_edit_basics share a prefix, but equals compares
      // whole strings. The tag of one never satisfies the other's case, even though one name
      // begins with the other.
      case  LAYOUT_FRAGMENTPROFILEEDIT: {
        if ("layout/fragment_profile_edit_0".equals(tag)) {
          return new FragmentProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
      }
      // Traced: R.layout.fragment_profile_edit_basics maps to 109 in layoutIds, and (109 - 1) / 50
      // = 2 routes it to this method. A matching tag then produces
      // FragmentProfileEditBasicsBindingImpl.
      case  LAYOUT_FRAGMENTPROFILEEDITBASICS: {
        if ("layout/fragment_profile_edit_basics_0".equals(tag)) {
          return new FragmentProfileEditBasicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_basics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITGENERAL: {
        if ("layout/fragment_profile_edit_general_0".equals(tag)) {
          return new FragmentProfileEditGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITINTEREST: {
        if ("layout/fragment_profile_edit_interest_0".equals(tag)) {
          return new FragmentProfileEditInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW: {
        if ("layout/fragment_profile_edit_languages_i_know_0".equals(tag)) {
          return new FragmentProfileEditLanguagesIKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_languages_i_know is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE: {
        if ("layout/fragment_profile_edit_lifestyle_0".equals(tag)) {
          return new FragmentProfileEditLifestyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_lifestyle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP: {
        if ("layout/fragment_profile_edit_relationship_0".equals(tag)) {
          return new FragmentProfileEditRelationshipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_relationship is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITRELIGION: {
        if ("layout/fragment_profile_edit_religion_0".equals(tag)) {
          return new FragmentProfileEditReligionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_religion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITTAG: {
        if ("layout/fragment_profile_edit_tag_0".equals(tag)) {
          return new FragmentProfileEditTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMEDIA: {
        if ("layout/fragment_profile_media_0".equals(tag)) {
          return new FragmentProfileMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMEDIASACTION: {
        if ("layout/fragment_profile_medias_action_0".equals(tag)) {
          return new FragmentProfileMediasActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_medias_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG: {
        if ("layout/fragment_push_notification_config_0".equals(tag)) {
          return new FragmentPushNotificationConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notification_config is invalid. Received: " + tag);
      }
      // fragment_random_reward is id 120, in the third range by (120 - 1) / 50 = 2.
      // activity_random_reward is id 30, in the first range. The names share words, but the tags
      // and the creators differ.
      case  LAYOUT_FRAGMENTRANDOMREWARD: {
        if ("layout/fragment_random_reward_0".equals(tag)) {
          return new FragmentRandomRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_random_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPASSWORD: {
        if ("layout/fragment_set_password_0".equals(tag)) {
          return new FragmentSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPINFO: {
        if ("layout/fragment_signup_info_0".equals(tag)) {
          return new FragmentSignupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKSUCCESS: {
        if ("layout/fragment_unlock_success_0".equals(tag)) {
          return new FragmentUnlockSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADPHOTODIALOG: {
        if ("layout/fragment_upload_photo_dialog_0".equals(tag)) {
          return new FragmentUploadPhotoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_photo_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYPHOTO: {
        if ("layout/fragment_verify_photo_0".equals(tag)) {
          return new FragmentVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOREVIEW: {
        if ("layout/fragment_video_review_0".equals(tag)) {
          return new FragmentVideoReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHOONLINE: {
        if ("layout/fragment_who_online_0".equals(tag)) {
          return new FragmentWhoOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_who_online is invalid. Received: " + tag);
      }
      // Layouts whose names start with layout_ begin at id 129 and still belong to this creator.
      // Ids move into the fourth range only at 151.
      case  LAYOUT_LAYOUTBLURRYUNPUBLICPROFILE: {
        if ("layout/layout_blurry_unpublic_profile_0".equals(tag)) {
          return new LayoutBlurryUnpublicProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_blurry_unpublic_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTICEBREAKITEM: {
        if ("layout/layout_ice_break_item_0".equals(tag)) {
          return new LayoutIceBreakItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ice_break_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXMATCHING: {
        if ("layout/layout_inbox_matching_0".equals(tag)) {
          return new LayoutInboxMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXREMINDED: {
        if ("layout/layout_inbox_reminded_0".equals(tag)) {
          return new LayoutInboxRemindedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_reminded is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGOUTCONFIRM: {
        if ("layout/layout_logout_confirm_0".equals(tag)) {
          return new LayoutLogoutConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_logout_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEDIAITEM: {
        if ("layout/layout_media_item_0".equals(tag)) {
          return new LayoutMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEETCARDTUTORIAL: {
        if ("layout/layout_meet_card_tutorial_0".equals(tag)) {
          return new LayoutMeetCardTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meet_card_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMODEITEM: {
        if ("layout/layout_mode_item_0".equals(tag)) {
          return new LayoutModeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mode_item is invalid. Received: " + tag);
      }
      // Internal id 138. This label must equal the value stored for
      // R.layout.layout_native_ad_profile_full in layoutIds, because that stored value is what
      // arrives here as internalId.
      case  LAYOUT_LAYOUTNATIVEADPROFILEFULL: {
        if ("layout/layout_native_ad_profile_full_0".equals(tag)) {
          return new LayoutNativeAdProfileFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_ad_profile_full is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWFACEITEM: {
        if ("layout/layout_newface_item_0".equals(tag)) {
          return new LayoutNewfaceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_newface_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTEXPIRED: {
        if ("layout/layout_power_account_expired_0".equals(tag)) {
          return new LayoutPowerAccountExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTPACKAGE: {
        if ("layout/layout_power_account_package_0".equals(tag)) {
          return new LayoutPowerAccountPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTRETRY: {
        if ("layout/layout_power_account_retry_0".equals(tag)) {
          return new LayoutPowerAccountRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD: {
        if ("layout/layout_sale_event_campaign_card_0".equals(tag)) {
          return new LayoutSaleEventCampaignCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sale_event_campaign_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETPASSWORDCONFIRM: {
        if ("layout/layout_set_password_confirm_0".equals(tag)) {
          return new LayoutSetPasswordConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_set_password_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG: {
        if ("layout/layout_successfully_purchase_pa_dialog_0".equals(tag)) {
          return new LayoutSuccessfullyPurchasePaDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_successfully_purchase_pa_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES: {
        if ("layout/layout_upgrade_account_looking_for_countries_0".equals(tag)) {
          return new LayoutUpgradeAccountLookingForCountriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_account_looking_for_countries is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION: {
        if ("layout/layout_verify_photo_explanation_0".equals(tag)) {
          return new LayoutVerifyPhotoExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verify_photo_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOSFRAGMENT: {
        if ("layout/layout_videos_fragment_0".equals(tag)) {
          return new LayoutVideosFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_videos_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETSKELETONVIEW: {
        if ("layout/meet_skeleton_view_0".equals(tag)) {
          return new MeetSkeletonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meet_skeleton_view is invalid. Received: " + tag);
      }
      // 150 is the last id the third creator serves, since (150 - 1) / 50 = 2;
      // PhotoFragmentBindingImpl is its final construction.
      case  LAYOUT_PHOTOFRAGMENT: {
        if ("layout/photo_fragment_0".equals(tag)) {
          return new PhotoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_fragment is invalid. Received: " + tag);
      }
    }
    // For table ids from 101 to 150, each case above returns a binding or throws. Only an id
    // without a case reaches this null.
    return null;
  }

  /**
   * Creates bindings for internal ids 151 to 195, selected when (id - 1) / 50 is 3. This is the
   * only range not filled to its 50-id width. New ids up to 200 can go here without touching the
   * dispatcher.
   */
  private final ViewDataBinding createBindingsFourthGroup(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases match on the same internalId that getDataBinder derived. No creator does a second
    // lookup in layoutIds or reads the resource id itself.
    switch(internalId) {
      // 151, since (151 - 1) / 50 = 3. A top_sheet_dialog view with the correct tag yields
      // TopSheetDialogBindingImpl. A null tag never gets this far, because getDataBinder throws
      // first.
      case  LAYOUT_TOPSHEETDIALOG: {
        if ("layout/top_sheet_dialog_0".equals(tag)) {
          return new TopSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TWCHECKABLECOUNTRYITEM: {
        if ("layout/tw_checkable_country_item_0".equals(tag)) {
          return new TwCheckableCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tw_checkable_country_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAIKEYWORDITEM: {
        if ("layout/view_ai_keyword_item_0".equals(tag)) {
          return new ViewAiKeywordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_keyword_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAISUGGESTIONACTIVEITEM: {
        if ("layout/view_ai_suggestion_active_item_0".equals(tag)) {
          return new ViewAiSuggestionActiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_suggestion_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAISUGGESTIONITEM: {
        if ("layout/view_ai_suggestion_item_0".equals(tag)) {
          return new ViewAiSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPBARLAYOUT: {
        if ("layout/view_app_bar_layout_0".equals(tag)) {
          return new ViewAppBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBLOCKEDUSERITEM: {
        if ("layout/view_blocked_user_item_0".equals(tag)) {
          return new ViewBlockedUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_blocked_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHARMITEM: {
        if ("layout/view_charm_item_0".equals(tag)) {
          return new ViewCharmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_charm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOINITEM: {
        if ("layout/view_coin_item_0".equals(tag)) {
          return new ViewCoinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coin_item is invalid. Received: " + tag);
      }
      // view_coin_item (159) and view_coin_item_dialog (160) share a prefix. The full-string
      // comparison keeps each tag bound to its own binding class.
      case  LAYOUT_VIEWCOINITEMDIALOG: {
        if ("layout/view_coin_item_dialog_0".equals(tag)) {
          return new ViewCoinItemDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coin_item_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTMAIN: {
        if ("layout/view_content_main_0".equals(tag)) {
          return new ViewContentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONVERSATIONITEM: {
        if ("layout/view_conversation_item_0".equals(tag)) {
          return new ViewConversationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_conversation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDAILYSETOFLIKEITEM: {
        if ("layout/view_daily_set_of_like_item_0".equals(tag)) {
          return new ViewDailySetOfLikeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_daily_set_of_like_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDFOOTER: {
        if ("layout/view_feed_footer_0".equals(tag)) {
          return new ViewFeedFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDHEADER: {
        if ("layout/view_feed_header_0".equals(tag)) {
          return new ViewFeedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDNOVIDEO: {
        if ("layout/view_feed_no_video_0".equals(tag)) {
          return new ViewFeedNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDPHOTO: {
        if ("layout/view_feed_photo_0".equals(tag)) {
          return new ViewFeedPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDVIDEO: {
        if ("layout/view_feed_video_0".equals(tag)) {
          return new ViewFeedVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGDPR: {
        if ("layout/view_gdpr_0".equals(tag)) {
          return new ViewGdprBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGETCOINS: {
        if ("layout/view_get_coins_0".equals(tag)) {
          return new ViewGetCoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_get_coins is invalid. Received: " + tag);
      }
      // Internal id 172, served here because (172 - 1) / 50 truncates to 3.
      case  LAYOUT_VIEWINBOXPOWERACCOUNTADITEM: {
        if ("layout/view_inbox_power_account_ad_item_0".equals(tag)) {
          return new ViewInboxPowerAccountAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_power_account_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXTABHIS: {
        if ("layout/view_inbox_tab_his_0".equals(tag)) {
          return new ViewInboxTabHisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_tab_his is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXTABMESSAGES: {
        if ("layout/view_inbox_tab_messages_0".equals(tag)) {
          return new ViewInboxTabMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_tab_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTRODUCEDESCRIPTION: {
        if ("layout/view_introduce_description_0".equals(tag)) {
          return new ViewIntroduceDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_introduce_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLINKACCOUNTPAGERITEM: {
        if ("layout/view_link_account_pager_item_0".equals(tag)) {
          return new ViewLinkAccountPagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_link_account_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEDIAPOPUPMENUWINDOW: {
        if ("layout/view_media_popup_menu_window_0".equals(tag)) {
          return new ViewMediaPopupMenuWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_media_popup_menu_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONITEM: {
        if ("layout/view_notification_item_0".equals(tag)) {
          return new ViewNotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM: {
        if ("layout/view_notification_sale_event_item_0".equals(tag)) {
          return new ViewNotificationSaleEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_sale_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLACEDETAIL: {
        if ("layout/view_place_detail_0".equals(tag)) {
          return new ViewPlaceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_place_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNT: {
        if ("layout/view_power_account_0".equals(tag)) {
          return new ViewPowerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNTFEATUREITEM: {
        if ("layout/view_power_account_feature_item_0".equals(tag)) {
          return new ViewPowerAccountFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM: {
        if ("layout/view_power_account_feature_text_item_0".equals(tag)) {
          return new ViewPowerAccountFeatureTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_feature_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM: {
        if ("layout/view_power_account_subscription_item_0".equals(tag)) {
          return new ViewPowerAccountSubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_subscription_item is invalid. Received: " + tag);
      }
      // The three profile property item layouts, ids 185 to 187, differ only by suffix. Each case
      // accepts only its own complete tag.
      case  LAYOUT_VIEWPROFILEPROPERTYITEM: {
        if ("layout/view_profile_property_item_0".equals(tag)) {
          return new ViewProfilePropertyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM: {
        if ("layout/view_profile_property_selectable_item_0".equals(tag)) {
          return new ViewProfilePropertySelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM: {
        if ("layout/view_profile_property_selected_item_0".equals(tag)) {
          return new ViewProfilePropertySelectedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_selected_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEQUESTIONANSWERITEM: {
        if ("layout/view_profile_question_answer_item_0".equals(tag)) {
          return new ViewProfileQuestionAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_question_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEQUESTIONITEM: {
        if ("layout/view_profile_question_item_0".equals(tag)) {
          return new ViewProfileQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREPORTUSERLISTITEM: {
        if ("layout/view_report_user_list_item_0".equals(tag)) {
          return new ViewReportUserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM: {
        if ("layout/view_sale_event_campaign_feature_item_0".equals(tag)) {
          return new ViewSaleEventCampaignFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sale_event_campaign_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSAYHIITEM: {
        if ("layout/view_sayhi_item_0".equals(tag)) {
          return new ViewSayhiItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sayhi_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSYSTEMMESSAGEITEM: {
        if ("layout/view_system_message_item_0".equals(tag)) {
          return new ViewSystemMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_system_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERMEDIAITEM: {
        if ("layout/view_user_media_item_0".equals(tag)) {
          return new ViewUserMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_media_item is invalid. Received: " + tag);
      }
      // Highest internal id, 195, and the last case of the last creator. An id from 196 to 200
      // would still route here and would need its own case. An id above 200 would route nowhere.
      case  LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM: {
        if ("layout/view_user_media_placeholder_item_0".equals(tag)) {
          return new ViewUserMediaPlaceholderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_media_placeholder_item is invalid. Received: " + tag);
      }
    }
    // Each table id from 151 to 195 has a case above, so a call from getDataBinder does not end on
    // this line.
    return null;
  }

  /**
   * Entry point for a layout with a single root view: resource id in, binding out. It translates
   * the id through layoutIds, requires a tag, and hands off to one of four creators by range.
   * There are three outcomes. A known layout with the right tag gets a binding. A known layout
   * with a missing or wrong tag throws. A resource this mapper does not hold gets null, leaving it
   * to other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. An unknown resource id, for example one
    // owned by a dependency module, therefore yields 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // 0 means the layout is not held here. Positive values are the stored internal ids, 1 to 195,
    // and go on to binding. No negative value is ever stored.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table. Views of layouts from
      // other modules are never inspected or rejected by this mapper.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so it fails at once with a
      // RuntimeException instead of being bound blindly. This also guarantees every creator sees a
      // non-null tag, which each error message concatenates.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits internal ids into four 50-wide ranges. Subtracting 1 first maps 1..50 to 0, 51..100
      // to 1, 101..150 to 2 and 151..200 to 3. For example, id 64 gives 63 / 50 = 1, the second
      // creator, and id 50 gives 49 / 50 = 0, the first.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50: the activity layouts, the app bar and the first dialogs. Each branch
        // returns its creator's result directly, so a null from a creator would pass straight to
        // the caller.
        case 0: {
          return createBindingsFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100. Example: R.layout.dialog_retry maps to 64, and (64 - 1) / 50 = 1 selects
        // this branch and DialogRetryBindingImpl.
        case 1: {
          return createBindingsSecondGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150. Example: R.layout.photo_fragment maps to 150, and 149 / 50 = 2 selects
        // this branch.
        case 2: {
          return createBindingsThirdGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200; the table's highest is 195. Example:
        // R.layout.view_user_media_placeholder_item maps to 195, and 194 / 50 = 3 selects this
        // branch.
        case 3: {
          return createBindingsFourthGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resources absent from layoutIds. It would also be reached by a positive internal
    // id whose quotient is not 0 to 3, but none of the stored ids produces one.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. It repeats the single-view checks,
   * including the tag on the first view. No branch creates a binding: each path returns null or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below. A null or empty array returns null before any lookup, so an
    // empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form: 0 means the resource is not in this mapper's
    // table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined; no other element of the array is read.
      final Object tag = views[0].getTag();
      // A known layout whose first view is untagged fails with the same RuntimeException as in the
      // single-view form.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For a known layout with a tag, this still returns null. For these layouts, a binding is
      // produced only through getDataBinder with a single View.
      return null;
    }
    // Unknown resource: null, the same answer as the single-view form gives, leaving the layout to
    // other mappers.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the R.layout id that getDataBinder expects. A tag
   * from this module makes the round trip: "layout/dialog_retry_0" gives R.layout.dialog_retry,
   * layoutIds turns that into 64, and the second creator binds it. Unknown tags and a null tag
   * both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and return null for it anyway. Returning early also keeps a
    // null tag from starting InnerLayoutIdLookup's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the tag map is built on
    // the first call, not when this mapper loads. The JVM runs that initializer once and makes
    // other threads wait for it, so concurrent first calls see a fully filled map.
    Integer tmpVal = InnerLayoutIdLookup.layoutTags.get(tag);
    // The method returns int, so the null check must come first: unboxing a null Integer would
    // throw a NullPointerException. An unknown tag, such as one from another module, therefore
    // yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id, the small integers the runtime uses for bindable
   * properties. Ids 0 to 4 have names. Any other id returns null, since SparseArray.get gives null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup here initializes it on first use, exactly once, under the JVM's
    // class-initialization lock.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No null check: a missing id comes back to the caller as null, unchanged.
    return tmpVal;
  }

  /**
   * Lists four other mappers: the data-binding base adapters, the Epoxy library's data-binding
   * mapper, and one each from the sibling global and sticker packages. Each call builds a new list
   * of new instances. The runtime merges these with this mapper, so layouts and variable ids owned
   * by those modules resolve through the same lookup.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapter mapper from the androidx data-binding library, created with its no-argument
    // constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The Epoxy library's mapper, added so its layouts and variable ids resolve through the same
    // merged lookup.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // Mapper of the sibling global package, constructed fresh on every call like the others.
    result.add(new com.mingle.global.DataBinderMapperImpl());
    // Mapper of the sibling sticker package, also created with its no-argument constructor.
    result.add(new com.mingle.sticker.DataBinderMapperImpl());
    // The caller receives a new mutable ArrayList each time; this mapper keeps no reference to it.
    return result;
  }

  /**
   * Holds the table of variable-id names. As a nested static class, it is initialized only when
   * convertBrIdToString first reads sKeys. If names are never requested, the table is never built.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray with capacity 5, the exact number of entries put below, maps int ids to names
     * without boxing the keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0, "_all", is the data-binding id that stands for every property at once, as used when
      // notifyChange signals that everything changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "description");
      sKeys.put(2, "iconVisible");
      sKeys.put(3, "onclickListener");
      // Id 4 is the highest named id; convertBrIdToString(5), or any larger id, returns null.
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. It is built on the first getLayoutId call
   * with a non-null tag, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap keyed by tag string, with an initial capacity hint of 195, the same figure as
     * layoutIds. Values are boxed Integers, hence the null check before unboxing in getLayoutId.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(195);

    static {
      // Each key is the same literal a creator compares against. Each value is the resource id
      // that layoutIds uses as a key, so getLayoutId followed by getDataBinder lands on the
      // creator case for that tag. If a key here and the creator's literal disagreed, getLayoutId
      // would still answer, but binding would then throw on the tag check.
      layoutTags.put("layout/activity_account_settings_0", com.mingle.VenezuelaCupid.R.layout.activity_account_settings);
      layoutTags.put("layout/activity_banned_0", com.mingle.VenezuelaCupid.R.layout.activity_banned);
      layoutTags.put("layout/activity_code_of_conduct_0", com.mingle.VenezuelaCupid.R.layout.activity_code_of_conduct);
      layoutTags.put("layout/activity_country_selection_0", com.mingle.VenezuelaCupid.R.layout.activity_country_selection);
      layoutTags.put("layout/activity_daily_set_of_likes_0", com.mingle.VenezuelaCupid.R.layout.activity_daily_set_of_likes);
      layoutTags.put("layout/activity_feed_filter_0", com.mingle.VenezuelaCupid.R.layout.activity_feed_filter);
      layoutTags.put("layout/activity_feed_profile_0", com.mingle.VenezuelaCupid.R.layout.activity_feed_profile);
      layoutTags.put("layout/activity_feed_profile_medias_0", com.mingle.VenezuelaCupid.R.layout.activity_feed_profile_medias);
      layoutTags.put("layout/activity_forgot_password_0", com.mingle.VenezuelaCupid.R.layout.activity_forgot_password);
      layoutTags.put("layout/activity_gdpr_0", com.mingle.VenezuelaCupid.R.layout.activity_gdpr);
      layoutTags.put("layout/activity_get_coins_0", com.mingle.VenezuelaCupid.R.layout.activity_get_coins);
      layoutTags.put("layout/activity_inbox_blocked_users_0", com.mingle.VenezuelaCupid.R.layout.activity_inbox_blocked_users);
      layoutTags.put("layout/activity_inbox_conversation_0", com.mingle.VenezuelaCupid.R.layout.activity_inbox_conversation);
      layoutTags.put("layout/activity_input_location_0", com.mingle.VenezuelaCupid.R.layout.activity_input_location);
      layoutTags.put("layout/activity_invite_friend_0", com.mingle.VenezuelaCupid.R.layout.activity_invite_friend);
      layoutTags.put("layout/activity_language_setting_0", com.mingle.VenezuelaCupid.R.layout.activity_language_setting);
      layoutTags.put("layout/activity_login_0", com.mingle.VenezuelaCupid.R.layout.activity_login);
      layoutTags.put("layout/activity_media_viewer_0", com.mingle.VenezuelaCupid.R.layout.activity_media_viewer);
      layoutTags.put("layout/activity_medias_guidelines_0", com.mingle.VenezuelaCupid.R.layout.activity_medias_guidelines);
      layoutTags.put("layout/activity_my_fans_0", com.mingle.VenezuelaCupid.R.layout.activity_my_fans);
      layoutTags.put("layout/activity_notifications_0", com.mingle.VenezuelaCupid.R.layout.activity_notifications);
      layoutTags.put("layout/activity_people_i_liked_0", com.mingle.VenezuelaCupid.R.layout.activity_people_i_liked);
      layoutTags.put("layout/activity_place_search_0", com.mingle.VenezuelaCupid.R.layout.activity_place_search);
      layoutTags.put("layout/activity_power_account_0", com.mingle.VenezuelaCupid.R.layout.activity_power_account);
      layoutTags.put("layout/activity_power_account_policy_0", com.mingle.VenezuelaCupid.R.layout.activity_power_account_policy);
      layoutTags.put("layout/activity_preview_media_0", com.mingle.VenezuelaCupid.R.layout.activity_preview_media);
      layoutTags.put("layout/activity_privacy_policy_0", com.mingle.VenezuelaCupid.R.layout.activity_privacy_policy);
      layoutTags.put("layout/activity_profile_edit_0", com.mingle.VenezuelaCupid.R.layout.activity_profile_edit);
      layoutTags.put("layout/activity_push_notification_config_0", com.mingle.VenezuelaCupid.R.layout.activity_push_notification_config);
      layoutTags.put("layout/activity_random_reward_0", com.mingle.VenezuelaCupid.R.layout.activity_random_reward);
      layoutTags.put("layout/activity_reset_password_0", com.mingle.VenezuelaCupid.R.layout.activity_reset_password);
      layoutTags.put("layout/activity_sign_up_0", com.mingle.VenezuelaCupid.R.layout.activity_sign_up);
      layoutTags.put("layout/activity_signup_info_0", com.mingle.VenezuelaCupid.R.layout.activity_signup_info);
      layoutTags.put("layout/activity_splash_screen_0", com.mingle.VenezuelaCupid.R.layout.activity_splash_screen);
      layoutTags.put("layout/activity_term_conditions_0", com.mingle.VenezuelaCupid.R.layout.activity_term_conditions);
      layoutTags.put("layout/activity_tutorial_0", com.mingle.VenezuelaCupid.R.layout.activity_tutorial);
      layoutTags.put("layout/activity_verify_account_0", com.mingle.VenezuelaCupid.R.layout.activity_verify_account);
      layoutTags.put("layout/activity_verify_photo_0", com.mingle.VenezuelaCupid.R.layout.activity_verify_photo);
      layoutTags.put("layout/activity_web_view_0", com.mingle.VenezuelaCupid.R.layout.activity_web_view);
      layoutTags.put("layout/activity_who_viewed_me_0", com.mingle.VenezuelaCupid.R.layout.activity_who_viewed_me);
      layoutTags.put("layout/app_bar_main_0", com.mingle.VenezuelaCupid.R.layout.app_bar_main);
      layoutTags.put("layout/dialog_change_password_success_0", com.mingle.VenezuelaCupid.R.layout.dialog_change_password_success);
      layoutTags.put("layout/dialog_common_error_layout_0", com.mingle.VenezuelaCupid.R.layout.dialog_common_error_layout);
      layoutTags.put("layout/dialog_confirm_0", com.mingle.VenezuelaCupid.R.layout.dialog_confirm);
      layoutTags.put("layout/dialog_delete_account_0", com.mingle.VenezuelaCupid.R.layout.dialog_delete_account);
      layoutTags.put("layout/dialog_feed_user_status_0", com.mingle.VenezuelaCupid.R.layout.dialog_feed_user_status);
      layoutTags.put("layout/dialog_flash_message_preview_0", com.mingle.VenezuelaCupid.R.layout.dialog_flash_message_preview);
      layoutTags.put("layout/dialog_free_chat_confirm_0", com.mingle.VenezuelaCupid.R.layout.dialog_free_chat_confirm);
      layoutTags.put("layout/dialog_login_bonus_0", com.mingle.VenezuelaCupid.R.layout.dialog_login_bonus);
      layoutTags.put("layout/dialog_matching_0", com.mingle.VenezuelaCupid.R.layout.dialog_matching);
      layoutTags.put("layout/dialog_multi_say_hi_0", com.mingle.VenezuelaCupid.R.layout.dialog_multi_say_hi);
      layoutTags.put("layout/dialog_out_of_coin_0", com.mingle.VenezuelaCupid.R.layout.dialog_out_of_coin);
      layoutTags.put("layout/dialog_photos_viewpager_0", com.mingle.VenezuelaCupid.R.layout.dialog_photos_viewpager);
      layoutTags.put("layout/dialog_prevent_upload_media_0", com.mingle.VenezuelaCupid.R.layout.dialog_prevent_upload_media);
      layoutTags.put("layout/dialog_question_and_answer_0", com.mingle.VenezuelaCupid.R.layout.dialog_question_and_answer);
      layoutTags.put("layout/dialog_question_select_0", com.mingle.VenezuelaCupid.R.layout.dialog_question_select);
      layoutTags.put("layout/dialog_random_offer_discount_expired_0", com.mingle.VenezuelaCupid.R.layout.dialog_random_offer_discount_expired);
      layoutTags.put("layout/dialog_remind_info_0", com.mingle.VenezuelaCupid.R.layout.dialog_remind_info);
      layoutTags.put("layout/dialog_require_about_0", com.mingle.VenezuelaCupid.R.layout.dialog_require_about);
      layoutTags.put("layout/dialog_require_education_0", com.mingle.VenezuelaCupid.R.layout.dialog_require_education);
      layoutTags.put("layout/dialog_require_email_0", com.mingle.VenezuelaCupid.R.layout.dialog_require_email);
      layoutTags.put("layout/dialog_require_media_0", com.mingle.VenezuelaCupid.R.layout.dialog_require_media);
      layoutTags.put("layout/dialog_require_profession_0", com.mingle.VenezuelaCupid.R.layout.dialog_require_profession);
      layoutTags.put("layout/dialog_retry_0", com.mingle.VenezuelaCupid.R.layout.dialog_retry);
      layoutTags.put("layout/dialog_rewarded_video_outofcoins_0", com.mingle.VenezuelaCupid.R.layout.dialog_rewarded_video_outofcoins);
      layoutTags.put("layout/dialog_sale_event_campaign_0", com.mingle.VenezuelaCupid.R.layout.dialog_sale_event_campaign);
      layoutTags.put("layout/dialog_say_hi_confirm_0", com.mingle.VenezuelaCupid.R.layout.dialog_say_hi_confirm);
      layoutTags.put("layout/dialog_say_hi_reward_0", com.mingle.VenezuelaCupid.R.layout.dialog_say_hi_reward);
      layoutTags.put("layout/dialog_simple_0", com.mingle.VenezuelaCupid.R.layout.dialog_simple);
      layoutTags.put("layout/dialog_test_mode_0", com.mingle.VenezuelaCupid.R.layout.dialog_test_mode);
      layoutTags.put("layout/dialog_under_maintenance_0", com.mingle.VenezuelaCupid.R.layout.dialog_under_maintenance);
      layoutTags.put("layout/dialog_unlock_fan_confirm_0", com.mingle.VenezuelaCupid.R.layout.dialog_unlock_fan_confirm);
      layoutTags.put("layout/dialog_unlock_viewed_me_confirm_0", com.mingle.VenezuelaCupid.R.layout.dialog_unlock_viewed_me_confirm);
      layoutTags.put("layout/dialog_unmatch_explanation_0", com.mingle.VenezuelaCupid.R.layout.dialog_unmatch_explanation);
      layoutTags.put("layout/dialog_warning_info_0", com.mingle.VenezuelaCupid.R.layout.dialog_warning_info);
      layoutTags.put("layout/forgot_email_sent_dialog_0", com.mingle.VenezuelaCupid.R.layout.forgot_email_sent_dialog);
      layoutTags.put("layout/fragment_account_settings_0", com.mingle.VenezuelaCupid.R.layout.fragment_account_settings);
      layoutTags.put("layout/fragment_ad_overlay_dialog_0", com.mingle.VenezuelaCupid.R.layout.fragment_ad_overlay_dialog);
      layoutTags.put("layout/fragment_ai_about_me_generator_0", com.mingle.VenezuelaCupid.R.layout.fragment_ai_about_me_generator);
      layoutTags.put("layout/fragment_ai_icebreaker_generator_0", com.mingle.VenezuelaCupid.R.layout.fragment_ai_icebreaker_generator);
      layoutTags.put("layout/fragment_camera_0", com.mingle.VenezuelaCupid.R.layout.fragment_camera);
      layoutTags.put("layout/fragment_camera_verify_photo_0", com.mingle.VenezuelaCupid.R.layout.fragment_camera_verify_photo);
      layoutTags.put("layout/fragment_change_password_0", com.mingle.VenezuelaCupid.R.layout.fragment_change_password);
      layoutTags.put("layout/fragment_cs_bad_feedback_0", com.mingle.VenezuelaCupid.R.layout.fragment_cs_bad_feedback);
      layoutTags.put("layout/fragment_cs_feedback_0", com.mingle.VenezuelaCupid.R.layout.fragment_cs_feedback);
      layoutTags.put("layout/fragment_cs_happy_feedback_0", com.mingle.VenezuelaCupid.R.layout.fragment_cs_happy_feedback);
      layoutTags.put("layout/fragment_feed_filter_0", com.mingle.VenezuelaCupid.R.layout.fragment_feed_filter);
      layoutTags.put("layout/fragment_feed_profile_0", com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile);
      layoutTags.put("layout/fragment_feed_profile_media_item_0", com.mingle.VenezuelaCupid.R.layout.fragment_feed_profile_media_item);
      layoutTags.put("layout/fragment_feed_video_0", com.mingle.VenezuelaCupid.R.layout.fragment_feed_video);
      layoutTags.put("layout/fragment_forgot_password_0", com.mingle.VenezuelaCupid.R.layout.fragment_forgot_password);
      layoutTags.put("layout/fragment_inbox_0", com.mingle.VenezuelaCupid.R.layout.fragment_inbox);
      layoutTags.put("layout/fragment_inbox_blocked_users_0", com.mingle.VenezuelaCupid.R.layout.fragment_inbox_blocked_users);
      layoutTags.put("layout/fragment_inbox_charm_0", com.mingle.VenezuelaCupid.R.layout.fragment_inbox_charm);
      layoutTags.put("layout/fragment_inbox_conversation_0", com.mingle.VenezuelaCupid.R.layout.fragment_inbox_conversation);
      layoutTags.put("layout/fragment_inbox_conversations_0", com.mingle.VenezuelaCupid.R.layout.fragment_inbox_conversations);
      layoutTags.put("layout/fragment_input_location_0", com.mingle.VenezuelaCupid.R.layout.fragment_input_location);
      layoutTags.put("layout/fragment_location_enable_dialog_0", com.mingle.VenezuelaCupid.R.layout.fragment_location_enable_dialog);
      layoutTags.put("layout/fragment_login_0", com.mingle.VenezuelaCupid.R.layout.fragment_login);
      layoutTags.put("layout/fragment_me_0", com.mingle.VenezuelaCupid.R.layout.fragment_me);
      layoutTags.put("layout/fragment_meet_0", com.mingle.VenezuelaCupid.R.layout.fragment_meet);
      layoutTags.put("layout/fragment_meet_cards_0", com.mingle.VenezuelaCupid.R.layout.fragment_meet_cards);
      layoutTags.put("layout/fragment_name_age_selection_0", com.mingle.VenezuelaCupid.R.layout.fragment_name_age_selection);
      layoutTags.put("layout/fragment_notification_0", com.mingle.VenezuelaCupid.R.layout.fragment_notification);
      layoutTags.put("layout/fragment_notifications_0", com.mingle.VenezuelaCupid.R.layout.fragment_notifications);
      layoutTags.put("layout/fragment_photo_review_0", com.mingle.VenezuelaCupid.R.layout.fragment_photo_review);
      layoutTags.put("layout/fragment_place_search_0", com.mingle.VenezuelaCupid.R.layout.fragment_place_search);
      layoutTags.put("layout/fragment_profile_edit_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit);
      layoutTags.put("layout/fragment_profile_edit_basics_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_basics);
      layoutTags.put("layout/fragment_profile_edit_general_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_general);
      layoutTags.put("layout/fragment_profile_edit_interest_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_interest);
      layoutTags.put("layout/fragment_profile_edit_languages_i_know_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_languages_i_know);
      layoutTags.put("layout/fragment_profile_edit_lifestyle_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_lifestyle);
      layoutTags.put("layout/fragment_profile_edit_relationship_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_relationship);
      layoutTags.put("layout/fragment_profile_edit_religion_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_religion);
      layoutTags.put("layout/fragment_profile_edit_tag_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_edit_tag);
      layoutTags.put("layout/fragment_profile_media_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_media);
      layoutTags.put("layout/fragment_profile_medias_action_0", com.mingle.VenezuelaCupid.R.layout.fragment_profile_medias_action);
      layoutTags.put("layout/fragment_push_notification_config_0", com.mingle.VenezuelaCupid.R.layout.fragment_push_notification_config);
      layoutTags.put("layout/fragment_random_reward_0", com.mingle.VenezuelaCupid.R.layout.fragment_random_reward);
      layoutTags.put("layout/fragment_set_password_0", com.mingle.VenezuelaCupid.R.layout.fragment_set_password);
      layoutTags.put("layout/fragment_signup_info_0", com.mingle.VenezuelaCupid.R.layout.fragment_signup_info);
      layoutTags.put("layout/fragment_unlock_success_0", com.mingle.VenezuelaCupid.R.layout.fragment_unlock_success);
      layoutTags.put("layout/fragment_upload_photo_dialog_0", com.mingle.VenezuelaCupid.R.layout.fragment_upload_photo_dialog);
      layoutTags.put("layout/fragment_verify_photo_0", com.mingle.VenezuelaCupid.R.layout.fragment_verify_photo);
      layoutTags.put("layout/fragment_video_review_0", com.mingle.VenezuelaCupid.R.layout.fragment_video_review);
      layoutTags.put("layout/fragment_webview_0", com.mingle.VenezuelaCupid.R.layout.fragment_webview);
      layoutTags.put("layout/fragment_who_online_0", com.mingle.VenezuelaCupid.R.layout.fragment_who_online);
      layoutTags.put("layout/layout_blurry_unpublic_profile_0", com.mingle.VenezuelaCupid.R.layout.layout_blurry_unpublic_profile);
      layoutTags.put("layout/layout_ice_break_item_0", com.mingle.VenezuelaCupid.R.layout.layout_ice_break_item);
      layoutTags.put("layout/layout_inbox_matching_0", com.mingle.VenezuelaCupid.R.layout.layout_inbox_matching);
      layoutTags.put("layout/layout_inbox_reminded_0", com.mingle.VenezuelaCupid.R.layout.layout_inbox_reminded);
      layoutTags.put("layout/layout_logout_confirm_0", com.mingle.VenezuelaCupid.R.layout.layout_logout_confirm);
      layoutTags.put("layout/layout_media_item_0", com.mingle.VenezuelaCupid.R.layout.layout_media_item);
      layoutTags.put("layout/layout_meet_card_tutorial_0", com.mingle.VenezuelaCupid.R.layout.layout_meet_card_tutorial);
      layoutTags.put("layout/layout_mode_item_0", com.mingle.VenezuelaCupid.R.layout.layout_mode_item);
      layoutTags.put("layout/layout_native_ad_profile_full_0", com.mingle.VenezuelaCupid.R.layout.layout_native_ad_profile_full);
      layoutTags.put("layout/layout_newface_item_0", com.mingle.VenezuelaCupid.R.layout.layout_newface_item);
      layoutTags.put("layout/layout_power_account_expired_0", com.mingle.VenezuelaCupid.R.layout.layout_power_account_expired);
      layoutTags.put("layout/layout_power_account_package_0", com.mingle.VenezuelaCupid.R.layout.layout_power_account_package);
      layoutTags.put("layout/layout_power_account_retry_0", com.mingle.VenezuelaCupid.R.layout.layout_power_account_retry);
      layoutTags.put("layout/layout_sale_event_campaign_card_0", com.mingle.VenezuelaCupid.R.layout.layout_sale_event_campaign_card);
      layoutTags.put("layout/layout_set_password_confirm_0", com.mingle.VenezuelaCupid.R.layout.layout_set_password_confirm);
      layoutTags.put("layout/layout_successfully_purchase_pa_dialog_0", com.mingle.VenezuelaCupid.R.layout.layout_successfully_purchase_pa_dialog);
      layoutTags.put("layout/layout_upgrade_account_looking_for_countries_0", com.mingle.VenezuelaCupid.R.layout.layout_upgrade_account_looking_for_countries);
      layoutTags.put("layout/layout_verify_photo_explanation_0", com.mingle.VenezuelaCupid.R.layout.layout_verify_photo_explanation);
      layoutTags.put("layout/layout_videos_fragment_0", com.mingle.VenezuelaCupid.R.layout.layout_videos_fragment);
      layoutTags.put("layout/meet_skeleton_view_0", com.mingle.VenezuelaCupid.R.layout.meet_skeleton_view);
      layoutTags.put("layout/photo_fragment_0", com.mingle.VenezuelaCupid.R.layout.photo_fragment);
      layoutTags.put("layout/top_sheet_dialog_0", com.mingle.VenezuelaCupid.R.layout.top_sheet_dialog);
      layoutTags.put("layout/tw_checkable_country_item_0", com.mingle.VenezuelaCupid.R.layout.tw_checkable_country_item);
      layoutTags.put("layout/view_ai_keyword_item_0", com.mingle.VenezuelaCupid.R.layout.view_ai_keyword_item);
      layoutTags.put("layout/view_ai_suggestion_active_item_0", com.mingle.VenezuelaCupid.R.layout.view_ai_suggestion_active_item);
      layoutTags.put("layout/view_ai_suggestion_item_0", com.mingle.VenezuelaCupid.R.layout.view_ai_suggestion_item);
      layoutTags.put("layout/view_app_bar_layout_0", com.mingle.VenezuelaCupid.R.layout.view_app_bar_layout);
      layoutTags.put("layout/view_blocked_user_item_0", com.mingle.VenezuelaCupid.R.layout.view_blocked_user_item);
      layoutTags.put("layout/view_charm_item_0", com.mingle.VenezuelaCupid.R.layout.view_charm_item);
      layoutTags.put("layout/view_coin_item_0", com.mingle.VenezuelaCupid.R.layout.view_coin_item);
      layoutTags.put("layout/view_coin_item_dialog_0", com.mingle.VenezuelaCupid.R.layout.view_coin_item_dialog);
      layoutTags.put("layout/view_content_main_0", com.mingle.VenezuelaCupid.R.layout.view_content_main);
      layoutTags.put("layout/view_conversation_item_0", com.mingle.VenezuelaCupid.R.layout.view_conversation_item);
      layoutTags.put("layout/view_daily_set_of_like_item_0", com.mingle.VenezuelaCupid.R.layout.view_daily_set_of_like_item);
      layoutTags.put("layout/view_feed_footer_0", com.mingle.VenezuelaCupid.R.layout.view_feed_footer);
      layoutTags.put("layout/view_feed_header_0", com.mingle.VenezuelaCupid.R.layout.view_feed_header);
      layoutTags.put("layout/view_feed_no_video_0", com.mingle.VenezuelaCupid.R.layout.view_feed_no_video);
      layoutTags.put("layout/view_feed_photo_0", com.mingle.VenezuelaCupid.R.layout.view_feed_photo);
      layoutTags.put("layout/view_feed_video_0", com.mingle.VenezuelaCupid.R.layout.view_feed_video);
      layoutTags.put("layout/view_gdpr_0", com.mingle.VenezuelaCupid.R.layout.view_gdpr);
      layoutTags.put("layout/view_get_coins_0", com.mingle.VenezuelaCupid.R.layout.view_get_coins);
      layoutTags.put("layout/view_inbox_power_account_ad_item_0", com.mingle.VenezuelaCupid.R.layout.view_inbox_power_account_ad_item);
      layoutTags.put("layout/view_inbox_tab_his_0", com.mingle.VenezuelaCupid.R.layout.view_inbox_tab_his);
      layoutTags.put("layout/view_inbox_tab_messages_0", com.mingle.VenezuelaCupid.R.layout.view_inbox_tab_messages);
      layoutTags.put("layout/view_introduce_description_0", com.mingle.VenezuelaCupid.R.layout.view_introduce_description);
      layoutTags.put("layout/view_link_account_pager_item_0", com.mingle.VenezuelaCupid.R.layout.view_link_account_pager_item);
      layoutTags.put("layout/view_media_popup_menu_window_0", com.mingle.VenezuelaCupid.R.layout.view_media_popup_menu_window);
      layoutTags.put("layout/view_notification_item_0", com.mingle.VenezuelaCupid.R.layout.view_notification_item);
      layoutTags.put("layout/view_notification_sale_event_item_0", com.mingle.VenezuelaCupid.R.layout.view_notification_sale_event_item);
      layoutTags.put("layout/view_place_detail_0", com.mingle.VenezuelaCupid.R.layout.view_place_detail);
      layoutTags.put("layout/view_power_account_0", com.mingle.VenezuelaCupid.R.layout.view_power_account);
      layoutTags.put("layout/view_power_account_feature_item_0", com.mingle.VenezuelaCupid.R.layout.view_power_account_feature_item);
      layoutTags.put("layout/view_power_account_feature_text_item_0", com.mingle.VenezuelaCupid.R.layout.view_power_account_feature_text_item);
      layoutTags.put("layout/view_power_account_subscription_item_0", com.mingle.VenezuelaCupid.R.layout.view_power_account_subscription_item);
      layoutTags.put("layout/view_profile_property_item_0", com.mingle.VenezuelaCupid.R.layout.view_profile_property_item);
      layoutTags.put("layout/view_profile_property_selectable_item_0", com.mingle.VenezuelaCupid.R.layout.view_profile_property_selectable_item);
      layoutTags.put("layout/view_profile_property_selected_item_0", com.mingle.VenezuelaCupid.R.layout.view_profile_property_selected_item);
      layoutTags.put("layout/view_profile_question_answer_item_0", com.mingle.VenezuelaCupid.R.layout.view_profile_question_answer_item);
      layoutTags.put("layout/view_profile_question_item_0", com.mingle.VenezuelaCupid.R.layout.view_profile_question_item);
      layoutTags.put("layout/view_report_user_list_item_0", com.mingle.VenezuelaCupid.R.layout.view_report_user_list_item);
      layoutTags.put("layout/view_sale_event_campaign_feature_item_0", com.mingle.VenezuelaCupid.R.layout.view_sale_event_campaign_feature_item);
      layoutTags.put("layout/view_sayhi_item_0", com.mingle.VenezuelaCupid.R.layout.view_sayhi_item);
      layoutTags.put("layout/view_system_message_item_0", com.mingle.VenezuelaCupid.R.layout.view_system_message_item);
      layoutTags.put("layout/view_user_media_item_0", com.mingle.VenezuelaCupid.R.layout.view_user_media_item);
      // Last entry. A repeated key would make the later put replace the earlier one, so each tag
      // must name exactly one layout.
      layoutTags.put("layout/view_user_media_placeholder_item_0", com.mingle.VenezuelaCupid.R.layout.view_user_media_placeholder_item);
    }
  }
}
