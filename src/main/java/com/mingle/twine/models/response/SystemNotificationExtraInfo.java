/*
 * Payload carried by a system notification, read through plain getters after Gson fills it. Fields
 * with snake_case names map directly onto JSON keys of the same spelling, while the camelCase ones
 * rely on @SerializedName. One object covers many notification kinds, so for any one notification
 * most fields are simply absent. Primitive int and boolean fields then read as 0 or false, whereas
 * Integer, Boolean, String and list fields read as null.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import java.util.List;

public class SystemNotificationExtraInfo {

  private List<UserPhoto> photos;
  private List<UserVideo> videos;
  private int amount;
  private String icon;
  private String product_id;
  private String transaction_id;
  private String photo_status;
  private String video_status;
  private int sender_id;
  private String sender_avatar;
  /**
   * Notification kind as a raw string, returned by getNotificationType(); nothing in this class
   * interprets it.
   */
  private String n_type;

  private DiscountReward discount;

  /**
   * Kept as a String rather than a boolean, so getIsMatched() hands back whatever text the server
   * sent.
   */
  private String matched;
  private String matched_partner_avatar;

  /**
   * Boxed so callers can tell a missing id (null) from a real value; a plain int would turn
   * absence into 0.
   */
  private Integer primary_photo_id;
  private Integer primary_video_id;
  private Boolean upload_video_bonus_claimed;

  /**
   * Primitive boolean, so a missing key reads as false rather than null.
   */
  @SerializedName("lifetime_power_account") private boolean lifetimePowerAccount;
  /**
   * These timestamps stay unparsed strings, so callers must parse them themselves and handle null.
   */
  @SerializedName("next_survey_rewardable_time_utc") private String nextSurveyRewardableTimeUtc;
  @SerializedName("next_video_rewardable_time_utc") private String nextVideoRewardableTimeUtc;
  @SerializedName("paid_amount") private String paidAmount;
  @SerializedName("power_account_active_until") private String powerAccountActiveUntil;
  @SerializedName("prevent_uploading_media_until") private String preventUploadingMediaUntil;
  @SerializedName("my_fans_count") private int myFansCount;
  /**
   * Boxed so a notification without a credits key gives null from getCredit() instead of 0.
   */
  private Integer credits;
  /**
   * Ids stored as int default to 0 when absent, so 0 is the only sign that a notification did not
   * carry them.
   */
  private int from_inbox_user_id;
  private int to_inbox_user_id;
  private int from_user_id;
  private int to_user_id;
  private String from_user_name;
  private String from_user_avatar;
  private int matched_user_id;
  private String matched_user_name;
  private String matched_user_photo_url;
  private String matched_user_thumb_url;
  private int conversation_id;
  private int unread_notification_count;
  private String view_reward_video_at;
  private String fill_reward_survey_at;
  private String order_id;
  private String amount_spent;
  /**
   * Boxed Boolean: null means the key was absent, which is distinct from an explicit false.
   */
  private Boolean has_purchased;
  private String power_account_package;
  /**
   * Boxed like the primary ids, so null marks an absent verification id.
   */
  private Integer verify_profile_photo_id;
  private Integer verify_profile_video_id;
  private String active_media_until;
  private String photo_rejected_reason;
  private String video_rejected_reason;

  public List<UserVideo> getVideos() {
    return videos;
  }

  public Boolean getUploadVideoBonusClaimed() {
    return upload_video_bonus_claimed;
  }

  /**
   * Named in the singular but returns the credits field.
   */
  public Integer getCredit() {
    return credits;
  }

  public DiscountReward getDiscountReward() {
    return discount;
  }

  public int getFromInboxUserId() {
    return from_inbox_user_id;
  }

  public int getFromUserId() {
    return from_user_id;
  }

  public String getIcon() {
    return icon;
  }

  public boolean getLifetimePowerAccount() {
    return lifetimePowerAccount;
  }

  /**
   * Returns the matched text as sent, not a parsed flag.
   */
  public String getIsMatched() {
    return matched;
  }

  public String getMatchedPartnerAvatar() {
    return matched_partner_avatar;
  }

  public int getMyFansCount() {
    return myFansCount;
  }

  public String getNotificationType() {
    return n_type;
  }

  public String getNextSurveyRewardableTimeUtc() {
    return nextSurveyRewardableTimeUtc;
  }

  public String getNextVideoRewardableTimeUtc() {
    return nextVideoRewardableTimeUtc;
  }

  public String getPaidAmount() {
    return paidAmount;
  }

  public String getPhotoStatus() {
    return photo_status;
  }

  public List<UserPhoto> getPhotos() {
    return photos;
  }

  public String getPowerAccountActiveUntil() {
    return powerAccountActiveUntil;
  }

  public String getPreventUploadingMediaUntil() {
    return preventUploadingMediaUntil;
  }

  public Integer getPrimaryPhotoId() {
    return primary_photo_id;
  }

  public Integer getPrimaryVideoId() {
    return primary_video_id;
  }

  public String getProductId() {
    return product_id;
  }

  public String getSenderAvatar() {
    return sender_avatar;
  }

  public int getSenderId() {
    return sender_id;
  }

  public int getToInboxUserId() {
    return to_inbox_user_id;
  }

  public int getToUserId() {
    return to_user_id;
  }

  public String getTransactionId() {
    return transaction_id;
  }

  public String getVideoStatus() {
    return video_status;
  }

  public String getFromUserName() {
    return from_user_name;
  }

  public String getFromUserAvatar() {
    return from_user_avatar;
  }

  public int getMatchedUserId() {
    return matched_user_id;
  }

  public String getMatchedUserName() {
    return matched_user_name;
  }

  public String getMatchedUserPhotoUrl() {
    return matched_user_photo_url;
  }

  public String getMatchedUserThumbUrl() {
    return matched_user_thumb_url;
  }

  public int getConversationId() {
    return conversation_id;
  }

  public int getUnreadNotificationCount() {
    return unread_notification_count;
  }

  public String getViewRewardVideoAt() {
    return view_reward_video_at;
  }

  public String getFillRewardSurveyAt() {
    return fill_reward_survey_at;
  }

  public String getOrderId() {
    return order_id;
  }

  public String getAmountSpent() {
    return amount_spent;
  }

  public Boolean getHasPurchased() {
    return has_purchased;
  }

  public String getPowerAccountPackage() {
    return power_account_package;
  }

  public Integer getVerifyProfilePhotoId() {
    return verify_profile_photo_id;
  }

  public Integer getVerifyProfileVideoId() {
    return verify_profile_video_id;
  }

  public String getActiveMediaUntil() {
    return active_media_until;
  }

  public String getPhotoRejectedReason() {
    return photo_rejected_reason;
  }

  public String getVideoRejectedReason() {
    return video_rejected_reason;
  }
}
