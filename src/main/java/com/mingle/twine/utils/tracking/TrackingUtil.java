/*
 * Reports app events to Firebase Analytics and mirrors each one to an on-screen debug overlay.
 * Every log method builds a Bundle keyed by TrackingParams, sends it through the lazily created
 * FirebaseAnalytics instance, and then passes the same Bundle to dispatchEvent. dispatchEvent
 * queues it in TrackingQueue and starts the FloatingTrackingDialog service, but only in
 * tracking-debug builds while trackingEnabled is set. Paid-account events switch to sale-event
 * variants while a session sale campaign has a future end date. logBuyPaPackage stores the bought
 * product and screen in UserSharedPrefs, and logPaEnabled later reports those values and clears
 * them.
 */
package com.mingle.twine.utils.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.load.engine.GlideException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.tracking.FloatingTrackingDialog;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.ConnectivityUtil;
import com.mingle.twine.utils.TwineSessionManager;

public class TrackingUtil {

    // Toggles the floating tracking overlay
    public static boolean trackingEnabled = true;

    /**
     * Null until the first getAnalytics call; every method reaches Firebase through getAnalytics
     * rather than this field.
     */
    private static FirebaseAnalytics analytics;

    /**
     * The partner id is sent as a string parameter, so 42 becomes "42".
     */
    public static void logMatchMade(String reaction, int id) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_MATCH_REACTION, reaction);
        bundle.putString(TrackingParams.KEY_WITH, String.valueOf(id));
        getAnalytics().logEvent("matches_made", bundle);
        dispatchEvent("matches_made", bundle);
    }

    public static void logLoadMediaFailed(String carrier, GlideException e) {
        // Any state where isMobileConnected returns false is reported as "wifi".
        String network = ConnectivityUtil.getInstance().isMobileConnected() ? "mobile" : "wifi";
        String device = Build.MODEL;

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_CARRIER, carrier);
        bundle.putString(TrackingParams.KEY_DEVICE, device);
        bundle.putString(TrackingParams.KEY_NETWORK, network);
        // Without an exception the log key is left out entirely rather than sent empty.
        if (e != null) {
            bundle.putString(TrackingParams.KEY_LOG, e.getMessage());
        }
        getAnalytics().logEvent("load_media_failed", bundle);
        dispatchEvent("load_media_failed", bundle);
    }

    public static void logCheckCoinPackageList(String from) {
        // A null screen is replaced with "" so the parameter is always present.
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("check_coin_package_list", bundle);
        dispatchEvent("check_coin_package_list", bundle);
    }

    public static void logOutOfCoins(String react, String cause) {
        // Only cause is defaulted; a null react is passed to the Bundle as it is.
        if (cause == null) {
            cause = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_REACT, react);
        bundle.putString(TrackingParams.KEY_CAUSE, cause);
        getAnalytics().logEvent("out_of_coins", bundle);
        dispatchEvent("out_of_coins", bundle);
    }

    /**
     * Meant to pair with logBuyPaPackage, which stored the product id and screen in prefs. After
     * the event is sent, both prefs are reset to "" so the pending values are not reused.
     */
    public static void logPaEnabled(String productId, String from) {
        if (from == null) {
            from = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_PRODUCT_ID, productId);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("PA_enabled", bundle);
        dispatchEvent("PA_enabled", bundle);

        Context context = TwineApplication.getInstance().getApplicationContext();
        UserSharedPrefs.getInstance().setPaEnableProductId(context, "");
        UserSharedPrefs.getInstance().setPaEnableFromScreen(context, "");
    }

    /**
     * Shared body for the three registration steps, which differ only by event name and all carry
     * one method parameter.
     */
    private static void logMethodEvent(String event, String method) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_METHOD, method);
        getAnalytics().logEvent(event, bundle);
        dispatchEvent(event, bundle);
    }

    public static void logRegistrationStep1(String method) {
        logMethodEvent("registration_step1", method);
    }

    public static void logRegistrationStep2(String method) {
        logMethodEvent("registration_step2", method);
    }

    public static void logRegistrationSuccess(String method) {
        logMethodEvent("registration_success", method);
    }

    /**
     * Carries only device model and connection type, with no other parameters.
     */
    public static void logResetApp() {
        String device = Build.MODEL;
        String network = ConnectivityUtil.getInstance().isMobileConnected() ? "mobile" : "wifi";

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_DEVICE, device);
        bundle.putString(TrackingParams.KEY_NETWORK, network);
        getAnalytics().logEvent("reset_app", bundle);
        dispatchEvent("reset_app", bundle);
    }

    /**
     * The screen goes under at_screen and the target id is stringified under to_id, the same
     * layout logLike uses.
     */
    public static void logSayHi(int to, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_AT_SCREEN, from);
        bundle.putString(TrackingParams.KEY_TO_ID, String.valueOf(to));
        getAnalytics().logEvent("say_hi", bundle);
        dispatchEvent("say_hi", bundle);
    }

    public static void logUnlockFans(String unlockOption) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_UNLOCK_OPTION, unlockOption);
        getAnalytics().logEvent("unlock_fans", bundle);
        dispatchEvent("unlock_fans", bundle);
    }

    public static void logUpdateFilter(String distance, String ageRange) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_DISTANCE, distance);
        bundle.putString(TrackingParams.KEY_AGE_RANGE, ageRange);
        getAnalytics().logEvent("update_filter", bundle);
        dispatchEvent("update_filter", bundle);
    }

    /**
     * The boolean is sent as the strings "on" or "off", not as a Bundle boolean.
     */
    public static void logVerifiedChatToggled(boolean option) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_OPTION, option ? "on" : "off");
        getAnalytics().logEvent("verified_chat_toggled", bundle);
        dispatchEvent("verified_chat_toggled", bundle);
    }

    /**
     * The event is sent with an empty Bundle; the event name alone carries the meaning.
     */
    public static void logVerifyByPhotoFailed() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("verify_by_photo_failed", bundle);
        dispatchEvent("verify_by_photo_failed", bundle);
    }

    public static void logVerifyByPhotoOpen(String from) {
        Bundle b = new Bundle();
        b.putString(TrackingParams.KEY_SOURCE, from);
        getAnalytics().logEvent("verify_by_photo_open", b);
        dispatchEvent("verify_by_photo_open", b);
    }

    public static void logVerifyByPhotoSuccess() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("verify_by_photo_success", bundle);
        dispatchEvent("verify_by_photo_success", bundle);
    }

    public static void logVerifyByPhotoUploaded(String from) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_SOURCE, from);
        getAnalytics().logEvent("verify_by_photo_uploaded", bundle);
        dispatchEvent("verify_by_photo_uploaded", bundle);
    }

    public static void logViewProfile(String from) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_AT_SCREEN, from);
        getAnalytics().logEvent("view_profile", bundle);
        dispatchEvent("view_profile", bundle);
    }

    /**
     * Every log method in this class ends here. Both the build flag and the runtime switch must be
     * true, otherwise nothing is queued or shown. The event is queued before startService so the
     * overlay has it to display. Calling startService on a service that is already running
     * delivers another start command rather than creating a second instance.
     */
    public static void dispatchEvent(String eventName, Bundle bundle) {
        if (!BuildConfig.TRACKING_DEBUG || !trackingEnabled) {
            return;
        }

        TrackingQueue.trackEvent(eventName, bundle);
        TwineApplication.getInstance().startService(new Intent(TwineApplication.getInstance(), FloatingTrackingDialog.class));
    }

    /**
     * Sets a user property rather than an event, so it attaches to the user's later events; it is
     * not mirrored to the overlay.
     */
    public static void setPaidAmount(String paidAmount) {
        getAnalytics().setUserProperty("paid_amount", paidAmount);
    }

    /**
     * All four values go in as given; any of them may be null.
     */
    public static void logFlag(String category, String reasonLevel1, String reasonLevel2, String reasonLevel3) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_CATEGORY, category);
        bundle.putString(TrackingParams.KEY_REASON_CODE_LAYER1, reasonLevel1);
        bundle.putString(TrackingParams.KEY_REASON_CODE_LAYER2, reasonLevel2);
        bundle.putString(TrackingParams.KEY_REASON_CODE_LAYER3, reasonLevel3);
        getAnalytics().logEvent("flag", bundle);
        dispatchEvent("flag", bundle);
    }

    /**
     * Creates the FirebaseAnalytics instance from the application context on first use and returns
     * the cached one afterwards.
     */
    private static FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(TwineApplication.getInstance().getApplicationContext());
        }
        return analytics;
    }

    /**
     * Turns a screen name into the source name used for chats started from that screen. Matching
     * ignores case, so "Fans_Profile" returns "fans_profile_chat". The mapping is not a uniform
     * suffix: "new_faces" gives "new_faces_profile_chat", "people_i_liked_profile" gives
     * "i_liked_profile_chat", and "blocked_users" gives "blocked_users_profile_chat". Unmatched
     * input, including null, is returned unchanged.
     */
    public static String mapToChatSource(String source) {
        if ("meet".equalsIgnoreCase(source)) {
            return "meet_chat";
        } else if ("videos_profile".equalsIgnoreCase(source)) {
            return "video_profile_chat";
        } else if ("new_faces".equalsIgnoreCase(source)) {
            return "new_faces_profile_chat";
        } else if ("who_online".equalsIgnoreCase(source)) {
            return "who_online_chat";
        } else if ("who_online_profile".equalsIgnoreCase(source)) {
            return "who_online_profile_chat";
        } else if ("fans".equalsIgnoreCase(source)) {
            return "fans_chat";
        } else if ("fans_profile".equalsIgnoreCase(source)) {
            return "fans_profile_chat";
        } else if ("viewed_me".equalsIgnoreCase(source)) {
            return "viewed_me_chat";
        } else if ("viewed_me_profile".equalsIgnoreCase(source)) {
            return "viewed_me_profile_chat";
        } else if ("people_i_liked".equalsIgnoreCase(source)) {
            return "people_i_liked_chat";
        } else if ("people_i_liked_profile".equalsIgnoreCase(source)) {
            return "i_liked_profile_chat";
        } else if ("hi_profile".equalsIgnoreCase(source)) {
            return "hi_profile_chat";
        } else if ("blocked_users".equalsIgnoreCase(source)) {
            return "blocked_users_profile_chat";
        }

        return source;
    }

    /**
     * Gated by TRACKING_ENABLED, a different flag from the TRACKING_DEBUG check in dispatchEvent.
     * User properties are set before the login event so that the event carries them. The fans
     * count is sent as uncheck_fans.
     */
    public static void logUserProfile(Context context, User user) {
        if (!BuildConfig.TRACKING_ENABLED) {
            return;
        }

        setUserProperties(context, user);
        logLogin(user.getMyFansCount());
    }

    private static void setUserProperties(Context context, User user) {
        // The numeric id is sent as its decimal string.
        getAnalytics().setUserProperty("user_id", String.valueOf(user.getId()));
        getAnalytics().setUserProperty("paid_amount", user.getPaidAmount());

        // Only a case-insensitive "male" gives "M"; every other value, null included, gives "F".
        getAnalytics().setUserProperty("profile_gender", "male".equalsIgnoreCase(user.getGender()) ? "M" : "F");
        // Age is the current year minus the birth year, so it ignores whether the birthday has
        // passed this year.
        getAnalytics().setUserProperty("profile_age", String.valueOf(DateTimeUtil.currentYear() - user.getYearOfBirth()));

        String countryCode = UserSharedPrefs.getInstance().getCountryCode(context);
        // The country code stored in prefs wins. The user model's code is used only when the
        // stored one is null or empty.
        getAnalytics().setUserProperty("profile_country", TextUtils.isEmpty(countryCode) ? user.getCountryCode() : countryCode);

        getAnalytics().setUserProperty("ab_group", user.getAbGroup());
        getAnalytics().setUserProperty("days_on_app", user.getAccountAgeRange());

        // Reads the system-level notification setting for the app at call time and sends it as "T"
        // or "F".
        boolean enabledNotification = NotificationManagerCompat.from(context).areNotificationsEnabled();
        getAnalytics().setUserProperty("push_enabled", enabledNotification ? "T" : "F");
    }

    public static void logAddCoin(String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
        getAnalytics().logEvent("add_coin", bundle);
        dispatchEvent("add_coin", bundle);
    }

    /**
     * Pairs the error text with the connection type. As in logLoadMediaFailed, any non-mobile
     * state is reported as "wifi".
     */
    public static void logBadPopup(String errorMsg) {
        String network = ConnectivityUtil.getInstance().isMobileConnected() ? "mobile" : "wifi";

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_NETWORK, network);
        bundle.putString(TrackingParams.KEY_ERR_MSG, errorMsg);
        getAnalytics().logEvent("bad_popup", bundle);
        dispatchEvent("bad_popup", bundle);
    }

    /**
     * Same as logCheckCoinPackage except for the event name; a null screen becomes "".
     */
    public static void logBuyCoinPackage(String packageName, String from) {
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("buy_coin_package", bundle);
        dispatchEvent("buy_coin_package", bundle);
    }

    /**
     * While a campaign exists and its end date is in the future, the purchase is logged only as
     * bought_sale_event_item and no buy_PA_package event is sent. In either branch the package and
     * screen are then stored in prefs for logPaEnabled. The stored screen is the raw argument,
     * which can be null, while the Bundle uses "".
     */
    public static void logBuyPaPackage(String packageName, String from) {
        SaleEventCampaign campaign = TwineSessionManager.getInstance().getSaleEventCampaign();
        if (campaign != null && campaign.isEndDateInFuture()) {
            logBoughtSaleEventItem(campaign.getId(), from, packageName);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
            bundle.putString(TrackingParams.KEY_FROM_SCREEN, from != null ? from : "");
            getAnalytics().logEvent("buy_PA_package", bundle);
            dispatchEvent("buy_PA_package", bundle);
        }

        Context context = TwineApplication.getInstance().getApplicationContext();
        UserSharedPrefs.getInstance().setPaEnableProductId(context, packageName);
        UserSharedPrefs.getInstance().setPaEnableFromScreen(context, from);
    }

    /**
     * Unlike the other parameters, the campaign id is put as an int.
     */
    private static void logBoughtSaleEventItem(int eventId, String from, String packageName) {
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParams.KEY_EVENT_ID, eventId);
        bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("bought_sale_event_item", bundle);
        dispatchEvent("bought_sale_event_item", bundle);
    }

    public static void logCheckCoinPackage(String packageName, String from) {
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("check_coin_package", bundle);
        dispatchEvent("check_coin_package", bundle);
    }

    /**
     * Follows the same campaign switch as logBuyPaPackage, choosing between check_sale_event_list
     * and check_PA_list, but it stores nothing in prefs.
     */
    public static void logCheckPaList(String from) {
        SaleEventCampaign campaign = TwineSessionManager.getInstance().getSaleEventCampaign();
        if (campaign != null && campaign.isEndDateInFuture()) {
            logCheckSaleEventList(campaign.getId(), from);
        } else {
            from = from == null ? "" : from;

            Bundle bundle = new Bundle();
            bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
            getAnalytics().logEvent("check_PA_list", bundle);
            dispatchEvent("check_PA_list", bundle);
        }
    }

    /**
     * Follows the same campaign switch: an active sale turns the check into check_sale_event_item
     * carrying the campaign id.
     */
    public static void logCheckPaPackage(String packageName, String from) {
        SaleEventCampaign campaign = TwineSessionManager.getInstance().getSaleEventCampaign();
        if (campaign != null && campaign.isEndDateInFuture()) {
            logCheckSaleEventItem(campaign.getId(), from, packageName);
        } else {
            from = from == null ? "" : from;

            Bundle bundle = new Bundle();
            bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
            bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
            getAnalytics().logEvent("check_PA_package", bundle);
            dispatchEvent("check_PA_package", bundle);
        }
    }

    /**
     * Reached only from logCheckPaList when the campaign is active; it normalizes a null screen
     * again on its own.
     */
    private static void logCheckSaleEventList(int eventId, String from) {
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParams.KEY_EVENT_ID, eventId);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("check_sale_event_list", bundle);
        dispatchEvent("check_sale_event_list", bundle);
    }

    private static void logCheckSaleEventItem(int eventId, String from, String packageName) {
        from = from == null ? "" : from;

        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParams.KEY_EVENT_ID, eventId);
        bundle.putString(TrackingParams.KEY_PACKAGE_NAME, packageName);
        bundle.putString(TrackingParams.KEY_FROM_SCREEN, from);
        getAnalytics().logEvent("check_sale_event_item", bundle);
        dispatchEvent("check_sale_event_item", bundle);
    }

    /**
     * Uses a literal "answer" key, not a TrackingParams constant; logDeleteAccSatisfaction uses
     * the same key.
     */
    public static void logCustomersSatisfaction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("answer", action);
        getAnalytics().logEvent("customers_satisfaction", bundle);
        dispatchEvent("customers_satisfaction", bundle);
    }

    /**
     * show_again is put as a Bundle boolean, unlike logVerifiedChatToggled, which sends strings.
     */
    public static void logDailySetOfLikeReaction(String reaction, boolean showAgain) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_REACT, reaction);
        bundle.putBoolean(TrackingParams.KEY_SHOW_AGAIN, showAgain);
        getAnalytics().logEvent("daily_set_of_like_reaction", bundle);
        dispatchEvent("daily_set_of_like_reaction", bundle);
    }

    public static void logDeleteAccSatisfaction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("answer", action);
        getAnalytics().logEvent("delete_acc_satisfaction", bundle);
        dispatchEvent("delete_acc_satisfaction", bundle);
    }

    /**
     * The message type uses a literal "type" key, shared with logInfoCollectorResponse.
     */
    public static void logDirectMsgSent(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        getAnalytics().logEvent("direct_msg_sent", bundle);
        dispatchEvent("direct_msg_sent", bundle);
    }

    public static void logReminderSent() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("reminder_sent", bundle);
        dispatchEvent("reminder_sent", bundle);
    }

    public static void logViewNewFace() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("view_new_face", bundle);
        dispatchEvent("view_new_face", bundle);
    }

    /**
     * The message id is put as a long under a literal "msg_id" key.
     */
    public static void logIceBreakerSent(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("msg_id", id);
        getAnalytics().logEvent("ice_breaker_sent", bundle);
        dispatchEvent("ice_breaker_sent", bundle);
    }

    public static void logInfoCollectorResponse(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        getAnalytics().logEvent("info_collector_response", bundle);
        dispatchEvent("info_collector_response", bundle);
    }

    public static void logLike(int to, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_AT_SCREEN, from);
        bundle.putString(TrackingParams.KEY_TO_ID, String.valueOf(to));
        getAnalytics().logEvent("like", bundle);
        dispatchEvent("like", bundle);
    }

    /**
     * Records only the screen the load happened on.
     */
    public static void logLoadData(String from) {
        Bundle bundle = new Bundle();
        bundle.putString(TrackingParams.KEY_AT_SCREEN, from);
        getAnalytics().logEvent("load_data", bundle);
        dispatchEvent("load_data", bundle);
    }

    /**
     * The count is put as an int. logUserProfile calls this with the user's fans count right after
     * setting user properties.
     */
    public static void logLogin(int uncheckFans) {
        Bundle bundle = new Bundle();
        bundle.putInt(TrackingParams.KEY_UNCHECK_FANS, uncheckFans);
        getAnalytics().logEvent("login", bundle);
        dispatchEvent("login", bundle);
    }
}
