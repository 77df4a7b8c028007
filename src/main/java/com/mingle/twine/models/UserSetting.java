/*
 * User preferences model. It covers whether age shows on the public profile, whether Enter sends a
 * message, whether only verified partners are wanted, and four push-notification switches. Gson
 * fills the camel-case fields from the snake_case keys in @SerializedName. copy() builds a
 * separate instance, so one can be edited while the other keeps the earlier values.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity
public class UserSetting {
    
    /**
     * These two default to true and are read from keys named after the fields. The five annotated
     * flags below default to false.
     */
    private boolean public_profile_show_age = true;
    private boolean enter_to_send = true;

    @SerializedName("require_verified_partner")
    private boolean requireVerifiedPartner;

    @SerializedName("push_notification_new_hi_enable")
    private boolean pushNotificationNewHiEnable;

    @SerializedName("push_notification_new_like_enable")
    private boolean pushNotificationNewLikeEnable;

    @SerializedName("push_notification_new_message_enable")
    private boolean pushNotificationNewMessageEnable;

    /**
     * The JSON key includes "information_promotion", while the field and its accessors say only
     * Promotion.
     */
    @SerializedName("push_notification_new_information_promotion_enable")
    private boolean pushNotificationNewPromotionEnable;

    /**
     * Copies each of the seven flags through its getter and setter. A flag added to the class must
     * also be copied here, or the copy carries the field's default instead of the current value.
     */
    public UserSetting copy() {
        UserSetting userSetting = new UserSetting();
        userSetting.setEnterToSend(isEnterToSend());
        userSetting.setPublicProfileShowAge(isPublicProfileShowAge());
        userSetting.setRequireVerifiedPartner(isRequireVerifiedPartner());
        userSetting.setPushNotificationNewHiEnable(isPushNotificationNewHiEnable());
        userSetting.setPushNotificationNewLikeEnable(isPushNotificationNewLikeEnable());
        userSetting.setPushNotificationNewMessageEnable(isPushNotificationNewMessageEnable());
        userSetting.setPushNotificationNewPromotionEnable(isPushNotificationNewPromotionEnable());
        return userSetting;
    }

    public boolean isEnterToSend() {
        return enter_to_send;
    }

    public boolean isPublicProfileShowAge() {
        return public_profile_show_age;
    }

    public boolean isPushNotificationNewHiEnable() {
        return pushNotificationNewHiEnable;
    }

    public boolean isPushNotificationNewLikeEnable() {
        return pushNotificationNewLikeEnable;
    }

    public boolean isPushNotificationNewMessageEnable() {
        return pushNotificationNewMessageEnable;
    }

    public boolean isPushNotificationNewPromotionEnable() {
        return pushNotificationNewPromotionEnable;
    }

    public boolean isRequireVerifiedPartner() {
        return requireVerifiedPartner;
    }

    public void setEnterToSend(boolean enter_to_send) {
        this.enter_to_send = enter_to_send;
    }

    public void setPublicProfileShowAge(boolean public_profile_show_age) {
        this.public_profile_show_age = public_profile_show_age;
    }

    public void setPushNotificationNewHiEnable(boolean pushNotificationNewHiEnable) {
        this.pushNotificationNewHiEnable = pushNotificationNewHiEnable;
    }

    public void setPushNotificationNewLikeEnable(boolean pushNotificationNewLikeEnable) {
        this.pushNotificationNewLikeEnable = pushNotificationNewLikeEnable;
    }

    public void setPushNotificationNewMessageEnable(boolean pushNotificationNewMessageEnable) {
        this.pushNotificationNewMessageEnable = pushNotificationNewMessageEnable;
    }

    public void setPushNotificationNewPromotionEnable(boolean pushNotificationNewPromotionEnable) {
        this.pushNotificationNewPromotionEnable = pushNotificationNewPromotionEnable;
    }

    public void setRequireVerifiedPartner(boolean requireVerifiedPartner) {
        this.requireVerifiedPartner = requireVerifiedPartner;
    }
}
