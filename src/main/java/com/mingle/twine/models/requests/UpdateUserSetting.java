/*
 * Settings update request body: Base device fields, the current user's id, and the privacy, chat
 * and push notification toggles copied from a UserSetting. Only the push toggles carry
 * @SerializedName keys; the rest use their snake_case field names.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.UserSetting;

public class UpdateUserSetting extends Base {
    private boolean enter_to_send;
    private boolean public_profile_show_age;
    private boolean require_verified_partner;
    /**
     * Set during construction, after Base's constructor and before the toggles are copied, from
     * the user held by UserDataManager. A null user there makes construction throw.
     */
    private int user_id = UserDataManager.INSTANCE.getUser().getId();
    @SerializedName("push_notification_new_message_enable")
    private boolean pushNotificationNewMessageEnable;
    @SerializedName("push_notification_new_hi_enable")
    private boolean pushNotificationNewHiEnable;
    @SerializedName("push_notification_new_like_enable")
    private boolean pushNotificationNewLikeEnable;
    @SerializedName("push_notification_new_information_promotion_enable")
    private boolean pushNotificationNewPromotionEnable;

    /**
     * Copies each toggle once, so later changes to the UserSetting are not reflected here.
     */
    public UpdateUserSetting(Context context, UserSetting setting) {
        super(context);
        this.public_profile_show_age = setting.isPublicProfileShowAge();
        this.enter_to_send = setting.isEnterToSend();
        this.require_verified_partner = setting.isRequireVerifiedPartner();
        this.pushNotificationNewHiEnable = setting.isPushNotificationNewHiEnable();
        this.pushNotificationNewLikeEnable = setting.isPushNotificationNewLikeEnable();
        this.pushNotificationNewMessageEnable = setting.isPushNotificationNewMessageEnable();
        this.pushNotificationNewPromotionEnable = setting.isPushNotificationNewPromotionEnable();
    }

    @SuppressWarnings("unused") public int getUserId() {
        return user_id;
    }
}
