/*
 * Persists app-wide counters, flags, timestamps and per-id values in the default
 * SharedPreferences, using the read and write helpers inherited from SharedPrefsUtil. Many values
 * are keyed per step, reward or placement id by formatting the id into a key template, so each id
 * gets its own entry. The feedback/rating prompt decision combines several of these values: the
 * install time written once by setAppInstalledAt, the show count bumped by
 * incrementFeedbackOrRatingShowCount, the sent and interacted flags, and the current user's
 * channel settings. Liked user ids are cached as JSON with a companion expiry timestamp five
 * minutes ahead, and that expiry is checked on each read.
 */
package com.mingle.twine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.utils.SharedPrefsUtil;
import com.mingle.twine.models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds no instance state of its own, since every value lives in the preferences store, so all
 * callers of getInstance share the same data.
 */
public class AppSharedPrefs extends SharedPrefsUtil {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppSharedPrefs instance;
    /**
     * The string values of these keys are the names persisted on the device, so changing one makes
     * previously stored data unreachable under the new name.
     */
    private static final String KEY_APP_INSTALLED_AT = "KEY_APP_INSTALLED_AT";
    private static final String KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED = "KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED";
    private static final String KEY_USER_HAS_INTERACTED = "KEY_USER_HAS_INTERACTED";
    private static final String KEY_FEEDBACK_OR_RATING_WAS_SENT = "KEY_FEEDBACK_OR_RATING_WAS_SENT";
    /**
     * Each template takes one integer id through %d; for example the login bonus template with
     * reward id 7 yields KEY_LOGIN_BONUS_DAY_7.
     */
    private static final String KEY_WARNING_POPUP_SHOWED_TIMES_FORMAT = "KEY_WARNING_POPUP_SHOWED_TIMES_%d";
    private static final String KEY_SET_OF_LIKE_SHOW_ON_DAILY_FORMAT = "KEY_SET_OF_LIKE_SHOW_ON_DAILY_%d";
    private static final String KEY_SET_OF_LIKE_SHOWED_DAY_FORMAT = "KEY_SET_OF_LIKE_SHOWED_DAY_%d";
    private static final String KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_FORMAT = "KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_%d";
    private static final String KEY_SET_OF_LIKE_USER_IDS_FORMAT = "KEY_SET_OF_LIKE_USER_IDS_%d";
    private static final String KEY_VERIFY_PHOTO_PATH_FORMAT = "KEY_VERIFY_PHOTO_PATH_%d";
    private static final String KEY_VERIFY_PHOTO_NAME_FORMAT = "KEY_VERIFY_PHOTO_NAME_%d";
    private static final String KEY_LOGIN_BONUS_DAY_FORMAT = "KEY_LOGIN_BONUS_DAY_%d";
    private static final String KEY_TCF_STRING_TIME_NEED_TO_UPDATE_FORMAT = "KEY_TCF_STRING_TIME_NEED_TO_UPDATE_%d";
    private static final String SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_FORMAT = "SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_%d";

    public static AppSharedPrefs getInstance() {
        if (instance == null) {
            instance = new AppSharedPrefs();
        }
        return instance;
    }

    /**
     * setHasLiked writes the same key, so either setter can satisfy the interaction check in
     * shouldShowFeedbackOrRating.
     */
    private boolean hasUserInteracted(Context context) {
        return getBoolean(context, KEY_USER_HAS_INTERACTED, false);
    }

    public long getLoginBonusDay(Context context, int rewardId) {
        // Locale.ROOT keeps the id formatted as ASCII digits whatever the device locale, so the
        // key stays stable across language changes.
        final String key = String.format(Locale.ROOT, KEY_LOGIN_BONUS_DAY_FORMAT, rewardId);
        // Stored as an int and widened to long; -1 means no day has been recorded for this reward.
        return getInt(context, key,-1);
    }

    public int getFeedbackOrRatingShowCount(Context context) {
        return getInt(context, KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED, 0);
    }

    public long getSaleEventCampaignNextShowTime(Context context, int placementId) {
        final String key = String.format(Locale.ROOT, SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_FORMAT, placementId);
        // Returns 0 when nothing is stored, which is earlier than any current time.
        return getLong(context, key, 0);
    }

    public String getTcfString(Context context){
        // Reads the key named by the IAB TCF convention rather than one of this class's own keys,
        // and returns an empty string when it is absent.
        return getString(context, "IABTCF_TCString", "");
    }

    public long getTcfStringUpdateTime(Context context, int placementId) {
        final String key = String.format(Locale.ROOT, KEY_TCF_STRING_TIME_NEED_TO_UPDATE_FORMAT, placementId);
        // Returns -1 when no update time was stored for this placement.
        return getLong(context, key,-1);
    }

    public String getVerifyPhotoName(Context context, int stepId) {
        final String key = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_NAME_FORMAT, stepId);
        return getString(context, key, "");
    }

    public String getVerifyPhotoPath(Context context, int stepId) {
        final String key = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_PATH_FORMAT, stepId);
        return getString(context, key, "");
    }

    public int getWarningPopupShowedTimes(Context context, int stepId) {
        final String key = String.format(Locale.ROOT, KEY_WARNING_POPUP_SHOWED_TIMES_FORMAT, stepId);
        // The -1 default separates "never stored" from a stored count of zero.
        return getInt(context, key, -1);
    }

    public void incrementFeedbackOrRatingShowCount(Context context) {
        final int numberFeedbackOrRatingOfShowed = getFeedbackOrRatingShowCount(context);
        // Starts from 0 when nothing is stored, so the first call stores 1; the count selects the
        // next threshold in shouldShowFeedbackOrRating.
        putInt(context, KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED, numberFeedbackOrRatingOfShowed + 1);
    }

    public boolean isFeedbackOrRatingSent(Context context) {
        return getBoolean(context, KEY_FEEDBACK_OR_RATING_WAS_SENT, false);
    }

    public boolean isLikeShowOnDaily(Context context, int stepId) {
        final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOW_ON_DAILY_FORMAT, stepId);
        // Defaults to true, so a step counts as shown until setLikeShowOnDaily stores false for
        // it.
        return getBoolean(context, key, true);
    }

    public boolean shouldShowFeedbackOrRating(Context context) {
        final User me = UserDataManager.INSTANCE.getCurrentUser();
        // Once the sent flag is true, or there is no current user, the prompt is not offered.
        if (isFeedbackOrRatingSent(context) || me == null) {
            return false;
        }

        if (me.getChannelSettings() == null) {
            return false;
        }

        final ArrayList<Integer> feedbackOrRatingInterval = me.getChannelSettings().getReviewPromptShowAfterMinutes();
        if (feedbackOrRatingInterval == null) {
            return false;
        }

        final int oldFeedbackOrRatingShowCount = getFeedbackOrRatingShowCount(context);
        // The show count indexes the list of thresholds, so the prompt can be offered at most as
        // many times as the list has entries; with [60, 1440] and a count of 2 this returns false.
        if (oldFeedbackOrRatingShowCount >= feedbackOrRatingInterval.size()) {
            return false;
        }
        final Integer showAfterMinute = feedbackOrRatingInterval.get(oldFeedbackOrRatingShowCount);

        final long installedAt = getAppInstalledAt(context);
        final long currentTime = System.currentTimeMillis();
        // Integer division truncates to whole minutes: 5,400,000 ms after install gives 90.
        long elapseTimeInMinute = (currentTime - installedAt)/ 60000;

        boolean hasUserInteracted = hasUserInteracted(context);
        // With thresholds [60, 1440], a count of 0 and 90 minutes elapsed, 90 >= 60, so the result
        // is true if the user has interacted; after one increment the threshold becomes 1440.
        return elapseTimeInMinute >= showAfterMinute && hasUserInteracted;
    }

    public void setVerifyPhotoName(Context context, int stepId, String photoName) {
        String key = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_NAME_FORMAT, stepId);
        putString(context, key, photoName);
    }

    public void setVerifyPhotoPath(Context context, int stepId, String photoPath) {
        String key = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_PATH_FORMAT, stepId);
        putString(context, key, photoPath);
    }

    public void setAppInstalledAt(Context context, long timeInMillis) {
        final long oldTime = getLong(context, KEY_APP_INSTALLED_AT, 0);
        // Only the first nonzero write sticks; later calls leave the original install time in
        // place.
        if (oldTime == 0) {
            putLong(context, KEY_APP_INSTALLED_AT, timeInMillis);
        }
    }

    public void setLikeShowedDay(Context context, int stepId, int dayOfYear) {
        final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOWED_DAY_FORMAT, stepId);
        putInt(context, key, dayOfYear);
    }

    public void setLikeUserIds(Context context, int stepId, List<String> likeUserIds) {
        // Stored as a Gson JSON array string because SharedPreferences has no list type.
        final String likeUserIdsInJson = new Gson().toJson(likeUserIds);
        final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_FORMAT, stepId);
        putString(context, key, likeUserIdsInJson);

        final long CACHE_IN_5_MINUTES = TimeUnit.MINUTES.toMillis(5);
        final String expiredTimeKey = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_FORMAT, stepId);
        // The expiry is the current time plus 300,000 ms; after that instant getLikeUserIds treats
        // the list as stale.
        putLong(context, expiredTimeKey, System.currentTimeMillis() + CACHE_IN_5_MINUTES);
    }


    public void setFeedbackOrRatingSent(Context context, boolean wasSent) {
        putBoolean(context, KEY_FEEDBACK_OR_RATING_WAS_SENT, wasSent);
    }

    public void setLoginBonusDay(Context context, int rewardId, int dayOfYear) {
        final String key = String.format(Locale.ROOT, KEY_LOGIN_BONUS_DAY_FORMAT, rewardId);
        putInt(context, key, dayOfYear);
    }


    public void setSaleEventCampaignNextShowTime(Context context, int placementId, long nextShowTime) {
        final String key = String.format(Locale.ROOT, SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_FORMAT, placementId);
        putLong(context, key, nextShowTime);
    }

    public void setLikeShowOnDaily(Context context, int stepId, boolean isShow) {
        final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOW_ON_DAILY_FORMAT, stepId);
        putBoolean(context, key, isShow);
    }

    public void setTcfStringUpdateTime(Context context, int placementId, long timeToUpdate) {
        final String key = String.format(Locale.ROOT, KEY_TCF_STRING_TIME_NEED_TO_UPDATE_FORMAT, placementId);
        putLong(context, key, timeToUpdate);
    }

    public void setUserHasInteracted(Context context, boolean userHasInteracted) {
        putBoolean(context, KEY_USER_HAS_INTERACTED, userHasInteracted);
    }

    public void setWarningPopupShowedTimes(Context context, int stepId, int times) {
        final String key = String.format(Locale.ROOT, KEY_WARNING_POPUP_SHOWED_TIMES_FORMAT, stepId);
        putInt(context, key, times);
    }

    @Override
    protected SharedPreferences getPreferences(Context context) {
        // Selects the app's default SharedPreferences file as this class's store.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public long getAppInstalledAt(Context context) {
        // Returns 0 when the install time was never recorded.
        return getLong(context, KEY_APP_INSTALLED_AT, 0);
    }

    public long getLikeShowedDay(Context context, int stepId) {
        final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOWED_DAY_FORMAT, stepId);
        return getInt(context, key, -1);
    }

    public List<String> getLikeUserIds(Context context, int stepId) {
        final String expiredTimeKey = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_FORMAT, stepId);
        // When no expiry is stored, the Integer.MIN_VALUE default is below any current time, so
        // the cache counts as expired.
        final long expiredInMillis = getLong(context, expiredTimeKey, Integer.MIN_VALUE);
        final long todayInMillis = System.currentTimeMillis();
        // The cached list is served only while the expiry is strictly in the future.
        if (expiredInMillis > todayInMillis) {
            try {
                final String key = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_FORMAT, stepId);
                final String likeUserIdsInJson = getString(context, key, "");
                Type type = new TypeToken<List<String>>() {
                }.getType();
                return new Gson().fromJson(likeUserIdsInJson, type);
            } catch (Exception ex) {
                return Collections.emptyList();
            }
        } else {
            // Removes only the expiry key; the JSON list stays stored but is not returned until
            // setLikeUserIds writes a new expiry.
            remove(context, String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_FORMAT, stepId));
            // Collections.emptyList is immutable, so callers must copy it before adding items.
            return Collections.emptyList();
        }
    }

    public long getPromptSnoozeUntil(Context context, int userId) {
        // Keyed per user id; returns 0 when no snooze time was stored.
        return getLong(context, String.format(Locale.ROOT, "KEY_PROMPT_SNOOZE_UNTIL_%d", userId), 0);
    }

    public void setPromptSnoozeUntil(Context context, int userId, long snoozeUntil) {
        putLong(context, String.format(Locale.ROOT, "KEY_PROMPT_SNOOZE_UNTIL_%d", userId), snoozeUntil);
    }

    public void setLastPromptTime(Context context, long timeInMillis) {
        putLong(context, "KEY_LAST_PROMPT_TIME", timeInMillis);
    }

    public void setHasLiked(Context context, boolean hasLiked) {
        // Writes KEY_USER_HAS_INTERACTED, the same flag that setUserHasInteracted writes.
        putBoolean(context, KEY_USER_HAS_INTERACTED, hasLiked);
    }
}
