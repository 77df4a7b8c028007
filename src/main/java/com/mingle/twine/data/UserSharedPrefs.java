/*
 * Stores per-user session and settings values in a dedicated private SharedPreferences file, using
 * the helpers inherited from SharedPrefsUtil. These include the auth token, device id, country and
 * currency codes, ads flags, tutorial flags and profile-prompt counters. Reads of the auth token
 * and device id fall back to a second file written by the Flutter shared_preferences plugin, whose
 * keys carry a "flutter." prefix. Country codes are uppercased before storage, and logTransaction
 * reads them back together with the currency for a TransactionLog report when the tier-2 flag is
 * set. clearAsync wipes both files on a background thread.
 */
package com.mingle.twine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.utils.SharedPrefsUtil;
import com.mingle.twine.models.TransactionLog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps no fields besides the singleton, so every caller of getInstance reads and writes the same
 * file.
 */
public class UserSharedPrefs extends SharedPrefsUtil {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UserSharedPrefs instance;

    public static UserSharedPrefs getInstance() {
        if (instance == null) {
            instance = new UserSharedPrefs();
        }
        return instance;
    }

    /**
     * Each key's string value is the name persisted in the file, so renaming a value orphans data
     * already stored under the old name.
     */
    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";
    private static final String KEY_GOOGLE_ADS_ID = "KEY_GOOGLE_ADS_ID";
    private static final String KEY_LANGUAGE_CODE = "KEY_LANGUAGE_CODE";
    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    private static final String KEY_COUNTRY_CODE_FOR_PURCHASE = "KEY_COUNTRY_CODE_FOR_PURCHASE";
    private static final String KEY_ENABLE_ADS = "KEY_ENABLE_ADS";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_BRANCH_IO_INVITEE_ID = "KEY_BRANCH_IO_INVITEE_ID";
    /**
     * Within this class, written by setCurrency and read back only by logTransaction.
     */
    private static final String KEY_GG_PLAY_CURRENCY = "KEY_GG_PLAY_CURRENCY";
    /**
     * Holds the uppercased country code passed to setCurrency; logTransaction reads it.
     */
    private static final String KEY_CURRENCY_COUNTRY_CODE = "KEY_CURRENCY_COUNTRY_CODE";
    private static final String KEY_IS_TIER2 = "KEY_IS_TIER2";
    private static final String KEY_IS_ADS_TRACKING_ENABLES = "KEY_IS_ADS_TRACKING_ENABLES";
    private static final String KEY_NEED_TO_SHOW_MEET_TUTORIAL = "KEY_NEED_TO_SHOW_MEET_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL = "KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL = "KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL = "KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL";
    private static final String KEY_SAY_HI_REWARD_DIALOG_OPENED = "KEY_SAY_HI_REWARD_DIALOG_OPENED";
    private static final String KEY_DISPLAY_MULTI_SAY_HI_DIALOG = "KEY_DISPLAY_MULTI_SAY_HI_DIALOG";
    private static final String KEY_TIME_SHOWED_INTERSTITIAL_ADS = "KEY_TIME_SHOWED_INTERSTITIAL_ADS";
    private static final String KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS = "KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS";
    private static final String KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME = "KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME";
    private static final String KEY_PA_ENABLE_FROM_SCREEN = "KEY_PA_ENABLE_FROM_SCREEN";
    private static final String KEY_PA_ENABLE_PRODUCT_ID = "KEY_PA_ENABLE_PRODUCT_ID";
    private static final String REMIND_INFO_DONT_ASK_ENABLED = "REMIND_INFO_DONT_ASK_ENABLED";
    private static final String KEY_UPDATED_LOCATION_TIME = "KEY_UPDATED_LOCATION_TIME";
    private static final String KEY_MAX_AGE = "KEY_MAX_AGE";
    private static final String KEY_MIN_AGE = "KEY_MIN_AGE";
    private static final String KEY_LOCATION_NAME = "KEY_LOCATION_NAME";
    private static final String KEY_IN_APP_UPDATE_CONFIG = "KEY_IN_APP_UPDATE_CONFIG";
    private static final String KEY_LIMITED_COUNTRIES = "KEY_LIMITED_COUNTRIES";
    private static final String KEY_REQUIRE_PROFESSION_COUNT = "KEY_REQUIRE_PROFESSION_COUNT";
    private static final String KEY_REQUIRE_PROFESSION_TIME = "KEY_REQUIRE_PROFESSION_TIME";
    private static final String KEY_REQUIRE_ABOUT_COUNT = "KEY_REQUIRE_ABOUT_COUNT";
    private static final String KEY_REQUIRE_EDUCATION_TIME = "KEY_REQUIRE_EDUCATION_TIME";
    private static final String KEY_REQUIRE_EDUCATION_COUNT = "KEY_REQUIRE_EDUCATION_COUNT";
    private static final String KEY_REQUIRE_ABOUT_TIME = "KEY_REQUIRE_ABOUT_TIME";
    private static final String KEY_REQUIRE_EMAIL_TIME = "KEY_REQUIRE_EMAIL_TIME";
    private static final String KEY_REQUIRE_EMAIL_COUNT = "KEY_REQUIRE_EMAIL_COUNT";
    private static final String RANDOM_REWARD_STATUS = "RANDOM_REWARD_STATUS";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    private static final String KEY_VERIFICATION_STATUS = "KEY_VERIFICATION_STATUS";
    private static final String KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN = "KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN";
    private static final String KEY_ACCEPT_GDPR = "KEY_ACCEPT_GDPR";


    public String getBranchIoInviteeId(Context context) {
        // Defaults to null, unlike most string getters here, so callers must check for null when
        // no invitee id was stored.
        return getString(context, KEY_BRANCH_IO_INVITEE_ID, null);
    }

    public void setDeviceId(Context context, String deviceId) {
        putString(context, KEY_DEVICE_ID, deviceId);
    }

    public String getCountryCode(Context context) {
        // Returns the uppercased value written by setCountryCode, or an empty string when none was
        // stored.
        return getString(context, KEY_COUNTRY_CODE, "");
    }

    public void setDisplaySayHiConfirmDialogTime(Context context, int time) {
        putInt(context, KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME, time);
    }

    public String getCountryCodeForPurchase(Context context) {
        return getString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, "");
    }

    public void setEnableAds(Context context, boolean isEnable) {
        putBoolean(context, KEY_ENABLE_ADS, isEnable);
    }


    public String getDeviceId(Context context) {
        // A stored non-empty value wins; an empty or missing native value triggers the Flutter
        // fallback below.
        final String deviceId = getString(context, KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // Fall back to the value stored by the Flutter side
        final SharedPreferences sharedPreferences = getFlutterPreferences(context);
        // The Flutter shared_preferences plugin prefixes its keys with "flutter.", so this reads
        // the same logical key from that side; the result is an empty string if neither store
        // holds it.
        return sharedPreferences.getString("flutter.KEY_DEVICE_ID", "");
    }


    public void setGoogleAdsId(Context context, String googleAdsId) {
        putString(context, KEY_GOOGLE_ADS_ID, googleAdsId);
    }

    public int getDisplaySayHiConfirmDialogTime(Context context) {
        // Returns 0 when the confirm dialog time was never stored.
        return getInt(context, KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME, 0);
    }

    public void setIsAdsTrackingEnabled(Context context, boolean isAdsTrackingEnable) {
        putBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, isAdsTrackingEnable);
    }

    protected SharedPreferences getFlutterPreferences(Context context) {
        // Opens the file used by the Flutter shared_preferences plugin in private mode; it is
        // independent of the file chosen by getPreferences.
        return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }


    public void setIsNormalAccountAtLastLogin(Context context, boolean isNormalAccount) {
        putBoolean(context, KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN, isNormalAccount);
    }

    public String getGoogleAdsId(Context context) {
        return getString(context, KEY_GOOGLE_ADS_ID, "");
    }

    public void setIsTier2(Context context, boolean isTier2) {
        putBoolean(context, KEY_IS_TIER2, isTier2);
    }

    public String getInAppUpdateConfig(Context context) {
        return getString(context, KEY_IN_APP_UPDATE_CONFIG, "");
    }

    public void setLanguageCode(Context context, String language) {
        putString(context, KEY_LANGUAGE_CODE, language);
    }

    public void setLimitedCountries(Context context, ArrayList<String> limitedCountries) {
        // Serialised to a JSON array string with Gson because SharedPreferences holds no lists.
        putString(context, KEY_LIMITED_COUNTRIES, new Gson().toJson(limitedCountries));
    }

    public String getLanguageCode(Context context) {
        return getString(context, KEY_LANGUAGE_CODE, "");
    }

    public void setLocationName(Context context, String locationName) {
        putString(context, KEY_LOCATION_NAME, locationName);
    }

    public long getNotificationCount(Context context) {
        // The notification count is kept as a long and defaults to 0.
        return getLong(context, NOTIFICATION_COUNT, 0);
    }

    public void setMaxAge(Context context, int maxAge) {
        putInt(context, KEY_MAX_AGE, maxAge);
    }

    /**
     * Parses the stored JSON into a raw ArrayList of strings; it returns null when parsing throws,
     * so callers must handle null.
     */
    public ArrayList getLimitedCountries(Context context) {
        try {
            final String limitedCountriesInJson = getString(context, KEY_LIMITED_COUNTRIES, "");
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            return new Gson().fromJson(limitedCountriesInJson, type);
        } catch (Exception ex) {
            return null;
        }
    }

    public void setMinAge(Context context, int minAge) {
        putInt(context, KEY_MIN_AGE, minAge);
    }

    public String getLocationName(Context context) {
        return getString(context, KEY_LOCATION_NAME, "");
    }

    public void setDisplayMultiSayHiDialog(Context context, boolean isShowed) {
        putBoolean(context, KEY_DISPLAY_MULTI_SAY_HI_DIALOG, isShowed);
    }

    public int getMaxAge(Context context) {
        // With no stored value, the age range defaults to 18 through 99 together with getMinAge.
        return getInt(context, KEY_MAX_AGE, 99);
    }

    public void setNeedToShowAutoDeleteTutorial(Context context, boolean isShow) {
        putBoolean(context, KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL, isShow);
    }

    public int getMinAge(Context context) {
        // Lower bound of the default 18 to 99 range when nothing is stored.
        return getInt(context, KEY_MIN_AGE, 18);
    }


    public void setNeedToShowInboxSwipeMenuTutorial(Context context, boolean isShow) {
        putBoolean(context, KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL, isShow);
    }

    public int getNumOfPageToShowInterstitialAds(Context context) {
        // Returns 0 when no page count was stored.
        return getInt(context, KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS, 0);
    }

    public void setNeedToShowMeetTutorial(Context context, boolean isShow) {
        putBoolean(context, KEY_NEED_TO_SHOW_MEET_TUTORIAL, isShow);
    }

    public String getPaEnableFromScreen(Context context) {
        // Returns an empty string until setPaEnableFromScreen stores a value.
        return getString(context, KEY_PA_ENABLE_FROM_SCREEN, "");
    }

    public void setSayHiRewardDialogOpened(Context context, boolean isOpen) {
        putBoolean(context, KEY_SAY_HI_REWARD_DIALOG_OPENED, isOpen);
    }

    public String getPaEnableProductId(Context context) {
        return getString(context, KEY_PA_ENABLE_PRODUCT_ID, "");
    }

    public void setNeedToShowWhoOnlineTutorial(Context context, boolean isShow) {
        putBoolean(context, KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL, isShow);
    }

    public String getRandomRewardStatus(Context context) {
        return getString(context, RANDOM_REWARD_STATUS, "");
    }

    public void setNumOfPageToShowInterstitialAds(Context context, int numOfPageToShowInterstitialAds) {
        putInt(context, KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS, numOfPageToShowInterstitialAds);
    }

    public int getRequireAboutCount(Context context) {
        // Each required-field count and time pair defaults to 0, so an unset pair reads as a zero
        // count and a time of 0.
        return getInt(context, KEY_REQUIRE_ABOUT_COUNT, 0);
    }

    public void setPaEnableFromScreen(Context context, String paEnableFromScreen) {
        putString(context, KEY_PA_ENABLE_FROM_SCREEN, paEnableFromScreen);
    }

    public long getRequireAboutTime(Context context) {
        // Returns 0 until setRequireAboutTime stores a value.
        return getLong(context, KEY_REQUIRE_ABOUT_TIME, 0);
    }

    public void setPaEnableProductId(Context context, String paEnableProductId) {
        putString(context, KEY_PA_ENABLE_PRODUCT_ID, paEnableProductId);
    }

    public int getRequireEducationCount(Context context) {
        return getInt(context, KEY_REQUIRE_EDUCATION_COUNT, 0);
    }

    public void setRemindInfoDontAskEnabled(Context context, boolean isDontAskEnabled) {
        putBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, isDontAskEnabled);
    }

    public long getRequireEducationTime(Context context) {
        // Returns 0 until setRequireEducationTime stores a value.
        return getLong(context, KEY_REQUIRE_EDUCATION_TIME, 0);
    }

    public void setRequireAboutCount(Context context, int requireAboutCount) {
        putInt(context, KEY_REQUIRE_ABOUT_COUNT, requireAboutCount);
    }

    public int getRequireEmailCount(Context context) {
        return getInt(context, KEY_REQUIRE_EMAIL_COUNT, 0);
    }

    public void setRequireAboutTime(Context context, long requireAboutTime) {
        putLong(context, KEY_REQUIRE_ABOUT_TIME, requireAboutTime);
    }

    public long getRequireEmailTime(Context context) {
        // Returns 0 until setRequireEmailTime stores a value.
        return getLong(context, KEY_REQUIRE_EMAIL_TIME, 0);
    }

    public void setRequireEducationCount(Context context, int requireEducationCount) {
        putInt(context, KEY_REQUIRE_EDUCATION_COUNT, requireEducationCount);
    }

    public int getRequireProfessionCount(Context context) {
        return getInt(context, KEY_REQUIRE_PROFESSION_COUNT, 0);
    }

    public void setRequireEducationTime(Context context, long requireEducationTime) {
        putLong(context, KEY_REQUIRE_EDUCATION_TIME, requireEducationTime);
    }

    public long getTimeShowedInterstitialAds(Context context) {
        // Returns 0 when no interstitial show time has been stored.
        return getLong(context, KEY_TIME_SHOWED_INTERSTITIAL_ADS, 0);
    }

    public void setRequireEmailCount(Context context, int requireEmailCount) {
        putInt(context, KEY_REQUIRE_EMAIL_COUNT, requireEmailCount);
    }

    public long getUpdatedLocationTime(Context context) {
        // Returns 0 when the location update time was never stored.
        return getLong(context, KEY_UPDATED_LOCATION_TIME, 0);
    }

    public void setRequireEmailTime(Context context, long requireEmailTime) {
        putLong(context, KEY_REQUIRE_EMAIL_TIME, requireEmailTime);
    }

    public String getVerificationStatus(Context context) {
        return getString(context, KEY_VERIFICATION_STATUS, "");
    }

    public void setRequireProfessionCount(Context context, int requireProfessionCount) {
        putInt(context, KEY_REQUIRE_PROFESSION_COUNT, requireProfessionCount);
    }

    public boolean isAcceptGdpr(Context context) {
        // Defaults to false until setAcceptGdpr stores true.
        return getBoolean(context, KEY_ACCEPT_GDPR, false);
    }

    public void setRequireProfessionTime(Context context, long requireProfessionTime) {
        putLong(context, KEY_REQUIRE_PROFESSION_TIME, requireProfessionTime);
    }

    public boolean isAdsTrackingEnabled(Context context) {
        // Defaults to false until setIsAdsTrackingEnabled stores true.
        return getBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, false);
    }

    public void setTimeShowedInterstitialAds(Context context, long timeShowedInterstitialAds) {
        putLong(context, KEY_TIME_SHOWED_INTERSTITIAL_ADS, timeShowedInterstitialAds);
    }

    public boolean isAdsEnabled(Context context) {
        // Defaults to false, so ads count as disabled until setEnableAds stores true.
        return getBoolean(context, KEY_ENABLE_ADS, false);
    }

    public void setUpdatedLocationTime(Context context, long updatedLocationTime) {
        putLong(context, KEY_UPDATED_LOCATION_TIME, updatedLocationTime);
    }

    public boolean isNormalAccountAtLastLogin(Context context) {
        // Defaults to true when no login outcome was stored.
        return getBoolean(context, KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN, true);
    }

    public void setVerificationStatus(Context context, String verificationStatus) {
        putString(context, KEY_VERIFICATION_STATUS, verificationStatus);
    }

    public boolean isRemindInfoDontAskEnabled(Context context) {
        return getBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, false);
    }

    public boolean isTier2(Context context) {
        // Defaults to false; logTransaction does nothing while this is false.
        return getBoolean(context, KEY_IS_TIER2, false);
    }

    @Override
    protected SharedPreferences getPreferences(Context context) {
        // Selects a named private preferences file as this class's store, separate from the
        // default file used by AppSharedPrefs and from the Flutter file.
        return context.getSharedPreferences("com.mingle.VenezuelaCupid", Context.MODE_PRIVATE);
    }

    public boolean isDisplayMultiSayHiDialog(Context context) {
        // Defaults to true, so the dialog counts as displayable until setDisplayMultiSayHiDialog
        // stores false.
        return getBoolean(context, KEY_DISPLAY_MULTI_SAY_HI_DIALOG, true);
    }

    public boolean isNeedToShowAutoDeleteTutorial(Context context) {
        // Each tutorial flag defaults to true, so the tutorial counts as needed until its setter
        // stores false.
        return getBoolean(context, KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL, true);
    }

    public boolean isNeedToShowInboxSwipeMenuTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL, true);
    }

    public boolean isNeedToShowMeetTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_MEET_TUTORIAL, true);
    }

    public boolean isSayHiRewardDialogOpened(Context context) {
        // Defaults to true when nothing has been stored for this flag.
        return getBoolean(context, KEY_SAY_HI_REWARD_DIALOG_OPENED, true);
    }

    public boolean isNeedToShowWhoOnlineTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL, true);
    }

    public void logTransaction(Context context) {
        // Does nothing unless the tier-2 flag was stored as true.
        if (isTier2(context)) {
            final String currency = getString(context, KEY_GG_PLAY_CURRENCY, "");
            final String currencyFromCountryCode = getString(context, KEY_CURRENCY_COUNTRY_CODE, "");
            final String countryCodeFromSim = getString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, "");
            // Passes the stored currency as given, plus the uppercased currency country code and
            // purchase country code; any value never set arrives as an empty string.
            new TransactionLog(currency, currencyFromCountryCode, countryCodeFromSim).reportTransactionIssue();
        }
    }

    public void setCountryCodeForPurchase(Context context, String countryCode) {
        if (countryCode != null) {
            // Locale.ROOT avoids locale-specific case rules, such as a Turkish locale mapping i to
            // a dotted capital; for example "vn" becomes "VN". A null code is stored as passed.
            countryCode = countryCode.toUpperCase(Locale.ROOT);
        }
        putString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, countryCode);
    }

    public void setInAppUpdateConfig(Context context, String inAppUpdateConfig) {
        putString(context, KEY_IN_APP_UPDATE_CONFIG, inAppUpdateConfig);
    }

    public void setNotificationCount(Context context, long notificationCount) {
        putLong(context, NOTIFICATION_COUNT, notificationCount);
    }

    public void setCurrency(Context context,  String currencyTier2, String currencyCountryCode) {
        // Only the country code is uppercased; the currency is stored exactly as given.
        if (currencyCountryCode != null) {
            currencyCountryCode = currencyCountryCode.toUpperCase(Locale.ROOT);
        }
        putString(context, KEY_GG_PLAY_CURRENCY, currencyTier2);
        putString(context, KEY_CURRENCY_COUNTRY_CODE, currencyCountryCode);
    }
    public void setRandomRewardStatus(Context context, String randomRewardStatus) {
        putString(context, RANDOM_REWARD_STATUS, randomRewardStatus);
    }

    public void setAcceptGdpr(Context context,boolean isAcceptGdpr) {
        putBoolean(context, KEY_ACCEPT_GDPR, isAcceptGdpr);
    }

    public void setAuthToken(Context context, String authToken) {
        putString(context, KEY_AUTH_TOKEN, authToken);
    }


    public void clearAsync(Context context) {
        final UserSharedPrefs userSharedPrefs = this;
        // The lambda runs on the io scheduler and this method returns at once, so reads made right
        // after the call may still see old values. ScopeProvider.UNBOUND means no lifecycle scope
        // disposes the work, and because subscribe has no error consumer, any failure goes to the
        // RxJavaPlugins error handler.
        Completable.fromAction(() -> userSharedPrefs.clearAll(context))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe();
    }

    private void clearAll(Context context) {
        // Calls the inherited clear for this class's store, then empties the Flutter file so its
        // fallback values cannot come back through getAuthToken or getDeviceId.
        clear(context);

        final SharedPreferences sharedPreferences = getFlutterPreferences(context);
        // commit writes synchronously, which blocks only the background thread when reached
        // through clearAsync.
        sharedPreferences.edit().clear().commit();
    }

    public void setBranchIoInviteeId(Context context, String branchIoInviteeId) {
        putString(context, KEY_BRANCH_IO_INVITEE_ID, branchIoInviteeId);
    }


    public String getAuthToken(Context context) {
        // A non-empty native token wins; otherwise the Flutter copy is returned, or an empty
        // string when neither store has one.
        final String authToken = getString(context, KEY_AUTH_TOKEN, "");
        if (!TextUtils.isEmpty(authToken)) {
            return authToken;
        }

        // Fall back to the value stored by the Flutter side
        final SharedPreferences sharedPreferences = getFlutterPreferences(context);
        return sharedPreferences.getString("flutter.KEY_AUTH_TOKEN", "");
    }


    public void setCountryCode(Context context, String countryCode) {
        if (countryCode != null) {
            countryCode = countryCode.toUpperCase(Locale.ROOT);
        }
        putString(context, KEY_COUNTRY_CODE, countryCode);
    }

    public void setAdvertisingId(Context context, String advertisingId) {
        // Uses its own literal key, separate from KEY_GOOGLE_ADS_ID, so getGoogleAdsId does not
        // see this value.
        putString(context, "KEY_ADVERTISING_ID", advertisingId);
    }

    public boolean isSayHiHintEnabled(Context context) {
        // Defaults to true until setSayHiHintEnabled stores false.
        return getBoolean(context, "KEY_SAY_HI_HINT_ENABLED", true);
    }

    public void setSayHiHintEnabled(Context context, boolean enabled) {
        putBoolean(context, "KEY_SAY_HI_HINT_ENABLED", enabled);
    }

    public void setLatitude(Context context, double latitude) {
        // SharedPreferences has no double type, so the raw IEEE-754 bits are stored as a long; 1.0
        // is stored as 0x3FF0000000000000, and Double.longBitsToDouble on the same key restores it
        // exactly.
        putLong(context, "KEY_LATITUDE", Double.doubleToRawLongBits(latitude));
    }

    public void setLongitude(Context context, double longitude) {
        // Stored as raw double bits in a long under its own key, the same way as the latitude.
        putLong(context, "KEY_LONGITUDE", Double.doubleToRawLongBits(longitude));
    }
}
