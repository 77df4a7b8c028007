/*
 * Carries a channel's server-supplied configuration, which Gson fills from JSON and Room stores as
 * one row per id. Fields with @SerializedName take their JSON key from the annotation, so several
 * getters read keys that differ from their own names; the other fields are keyed by their
 * snake_case names under Gson's default naming. Keys missing from the JSON leave Java defaults, so
 * flags read false, counts read 0, and lists or rule objects stay null. Apart from the four limit
 * checks, every method is a plain read, and the list getters hand back the stored list itself, so
 * changes made through them alter this instance.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.net.SkipSerialisation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SkipSerialisation
@Entity
public class ChannelSettings implements Serializable {

    /**
     * Named values for the chat-type setting. Nothing here compares against them, so
     * getDirectChatType returns the raw string and callers must do the matching.
     */
    public static final String CHAT_TYPE_PA = "power_account_only";
    public static final String CHAT_ALL_USER = "all_users";

    /**
     * Keyed by its own name, banner_ads_hours_after_registration, and 0 when that key is missing.
     */
    private int banner_ads_hours_after_registration;
    @SerializedName("about_me_generator_enabled")
    private boolean aboutMeGeneratorEnabled;
    /**
     * The JSON key about_you_prompt feeds isAboutMePrompt, so searching for the getter's wording
     * will not find the server key.
     */
    @SerializedName("about_you_prompt")
    private boolean aboutMePrompt;
    private String age_range;
    @SerializedName("allow_to_delete_account_if_user_has_been_banned")
    private boolean allowToDeleteAccountIfUserHasBeenBanned;
    @SerializedName("allow_to_delete_account_when_verifying_photo")
    private boolean allowToDeleteAccountWhenVerifyingPhoto;
    @SerializedName("allow_to_logout_when_verifying_photo")
    private boolean allowToLogoutWhenVerifyingPhoto;
    /**
     * The four appodeal limits below are never returned as numbers; only the has...LimitPerDay
     * checks read them, and each check reduces its limit to whether it is above zero.
     */
    @SerializedName("appodeal_charm_limit_per_day")
    private int appodealSayHiLimitPerDay;
    @SerializedName("appodeal_direct_chat_limit_per_day")
    private int appodealDirectChatLimitPerDay;
    @SerializedName("appodeal_unlock_fan_limit_per_day")
    private int appodealUnlockFanLimitPerDay;
    @SerializedName("appodeal_unlock_who_viewed_me_limit_per_day")
    private int appodealUnlockViewedMeLimitPerDay;
    private boolean appodeal_banners_enabled;
    private boolean appodeal_interstitials_enabled;
    private boolean appodeal_native_enabled;
    /**
     * Impression counts for native ads, returned exactly as stored.
     */
    private int appodeal_natives_inbox_hi_impression;
    private int appodeal_natives_inbox_message_impression;
    private int appodeal_natives_meet_impression;
    private int appodeal_natives_my_fans_impression;
    private int appodeal_natives_profile_media_impression;
    private int appodeal_natives_who_viewed_me_impression;
    /**
     * Each available... list holds the choices offered for one profile attribute. Room can store
     * these ArrayList columns only through a type converter known to it, and Java serialization of
     * this object needs UserProfileProperty to be Serializable as well.
     */
    @TypeConverters
    @SerializedName("available_body_types")
    private ArrayList<UserProfileProperty> availableBodyTypes;
    @TypeConverters
    @SerializedName("available_dietary_preferences")
    private ArrayList<UserProfileProperty> availableDietaryPreferences;
    @TypeConverters
    @SerializedName("available_education")
    private ArrayList<UserProfileProperty> availableEducation;
    @TypeConverters
    @SerializedName("available_drinks")
    private ArrayList<UserProfileProperty> availableDrinks;
    @TypeConverters
    @SerializedName("available_ethnicities")
    @ColumnInfo
    private ArrayList<UserProfileProperty> availableEthnicities;
    @TypeConverters
    @SerializedName("available_exercises")
    private ArrayList<UserProfileProperty> availableExercises;
    @TypeConverters
    @SerializedName("available_favorite_pets")
    private ArrayList<UserProfileProperty> availableFavoritePets;
    @TypeConverters
    @SerializedName("available_have_children")
    private ArrayList<UserProfileProperty> availableHaveChildren;
    /**
     * Minute values for the review prompt, kept in server order; the class neither sorts nor
     * checks them.
     */
    @ColumnInfo
    @TypeConverters
    @SerializedName("review_prompt_show_after_minutes")
    private ArrayList<Integer> reviewPromptShowAfterMinutes;

    @TypeConverters
    @SerializedName("available_interests")
    private ArrayList<UserProfileProperty> availableInterests;
    @TypeConverters
    @SerializedName("available_looking_for_info")
    private ArrayList<UserProfileProperty> availableLookingForInfo;
    @TypeConverters
    @SerializedName("available_gender_info")
    private ArrayList<UserProfileProperty> availableGenderInfo;
    @TypeConverters
    @SerializedName("available_love_languages")
    private ArrayList<UserProfileProperty> availableLoveLanguages;
    @TypeConverters
    @SerializedName("available_marital_statuses")
    private ArrayList<UserProfileProperty> availableMaritalStatuses;
    @TypeConverters
    @SerializedName("available_i_am_here_for")
    private ArrayList<UserProfileProperty> availableIAmHereFor;
    @TypeConverters
    @SerializedName("available_personality_types")
    private ArrayList<UserProfileProperty> availablePersonalityTypes;
    @TypeConverters
    @SerializedName("available_questions_and_answers")
    private ArrayList<UserProfileProperty> availableQuestionsAndAnswers;
    @TypeConverters
    @ColumnInfo
    @SerializedName("available_religions")
    private ArrayList<UserProfileProperty> availableReligions;
    /**
     * Read from the JSON key labels rather than an available_ key, and holds UserTag items instead
     * of UserProfileProperty.
     */
    @ColumnInfo
    @SerializedName("labels")
    @TypeConverters
    private ArrayList<UserTag> availableTags;
    @SerializedName("available_smokes")
    @TypeConverters
    private ArrayList<UserProfileProperty> availableSmokes;
    @SerializedName("available_sleeping_habits")
    @TypeConverters
    private ArrayList<UserProfileProperty> availableSleepingHabits;
    @SerializedName("available_want_children")
    @TypeConverters
    private ArrayList<UserProfileProperty> availableWantChildren;
    @SerializedName("available_zodiac")
    @TypeConverters
    private ArrayList<UserProfileProperty> availableZodiac;
    /**
     * Integers from feed_filter_distances_my_country, returned as the same list without any
     * conversion.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> feed_filter_distances_my_country;
    private boolean flurry_enabled;
    private boolean force_primary_media_to_like;
    @SerializedName("icebreaker_generator_enabled")
    private boolean icebreakerGeneratorEnabled;
    private int interstitial_ads_hours_after_registration;
    private int interstitial_ads_interval_hours_of_displays;
    private int interstitial_ads_page_views_before_display;
    /**
     * education_prompt and occupation_prompt feed isEducationPrompt and isProfessionPrompt; the
     * second getter's name does not match its key.
     */
    @SerializedName("education_prompt")
    private boolean educationPrompt;
    @SerializedName("occupation_prompt")
    private boolean professionPrompt;
    /**
     * Both rule objects are nested JSON objects. Like the lists, Room needs converters for them,
     * and they stay null when the server leaves them out.
     */
    private SpendCreditRules spend_credit_rules;
    /**
     * The JSON key get_credit_rules is the field name itself; getCreditRules drops the get_
     * prefix.
     */
    private CreditRules get_credit_rules;
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> limitedCountries;
    /**
     * Room primary key: two settings objects with the same id map to one row.
     */
    @PrimaryKey
    private int id;
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> available_countries;
    /**
     * Height bounds arrive as two independent pairs, one in centimetres and one in inches. Nothing
     * here converts one into the other or checks that min is below max.
     */
    @SerializedName("min_height_cm")
    private int minHeightCm;
    @SerializedName("max_height_cm")
    private int maxHeightCm;
    @SerializedName("min_height_inches")
    private int minHeightInches;
    @SerializedName("max_height_inches")
    private int maxHeightInches;
    /**
     * Report reasons for users and for messages arrive as separate lists. getUserReportReasons
     * exposes its list as a List, while the message getter keeps the ArrayList type.
     */
    @TypeConverters
    @ColumnInfo
    @SerializedName("user_report_reasons")
    private ArrayList<ReportReason> userReportReasons;
    @TypeConverters
    @ColumnInfo
    @SerializedName("message_report_reasons")
    private ArrayList<ReportReason> messageReportReasons;
    @TypeConverters
    @ColumnInfo
    @SerializedName("warning_popup_settings")
    private ArrayList<Integer> warningPopupSettings;
    /**
     * Read from free_chat_type and kept as a raw string. It is null when the key is missing, so
     * calling a method on it needs a null check.
     */
    @SerializedName("free_chat_type")
    private String directChatType;
    @SerializedName("reward_upgrade_ad_hours_after_registration")
    private int rewardUpgradeAdHoursAfterRegistration;

    @SerializedName("unlock_who_viewed_me_enabled")
    private boolean whoViewedMeEnabled;

    /**
     * Swipe card cap and frequency are plain ints with no range check; missing keys give 0.
     */
    @SerializedName("swipe_card_session_cap")
    private int swipeCardSessionCap;

    @SerializedName("swipe_card_frequency")
    private int swipeCardFrequency;

    /**
     * Four independent feature switches, each false unless the server sends true.
     */
    @SerializedName("promo_enabled")
    private boolean promoEnabled;

    @SerializedName("reward_enabled")
    private boolean rewardEnabled;

    @SerializedName("bonus_enabled")
    private boolean bonusEnabled;

    @SerializedName("discount_enabled")
    private boolean discountEnabled;

    public ArrayList<UserProfileProperty> getAvailableReligions() {
        return availableReligions;
    }

    public ArrayList<UserProfileProperty> getAvailableSleepingHabits() {
        return availableSleepingHabits;
    }

    public ArrayList<UserProfileProperty> getAvailableSmokes() {
        return availableSmokes;
    }

    public ArrayList<UserTag> getAvailableTags() {
        return availableTags;
    }

    public ArrayList<UserProfileProperty> getAvailableWantChildren() {
        return availableWantChildren;
    }

    public ArrayList<UserProfileProperty> getAvailableZodiac() {
        return availableZodiac;
    }

    public ArrayList<String> getAvailableCountries() {
        return available_countries;
    }

    public String getDirectChatType() {
        return directChatType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits persist in this object.
     */
    public ArrayList<Integer> getFeedFilterDistancesMyCountry() {
        return feed_filter_distances_my_country;
    }

    /**
     * Reads the get_credit_rules object, which may be null.
     */
    public CreditRules getCreditRules() {
        return get_credit_rules;
    }

    /**
     * The three interstitial settings are returned unchanged; nothing here combines hours,
     * interval and page views into a display decision.
     */
    public int getInterstitialAdsHoursAfterRegistration() {
        return interstitial_ads_hours_after_registration;
    }

    public int getInterstitialAdsIntervalHoursOfDisplays() {
        return interstitial_ads_interval_hours_of_displays;
    }

    public int getInterstitialAdsPageViewsBeforeDisplay() {
        return interstitial_ads_page_views_before_display;
    }

    public ArrayList<String> getLimitedCountries() {
        return limitedCountries;
    }

    public int getMaxHeightCm() {
        return maxHeightCm;
    }

    public int getMaxHeightInches() {
        return maxHeightInches;
    }

    public ArrayList<ReportReason> getMessageReportReasons() {
        return messageReportReasons;
    }

    public int getMinHeightCm() {
        return minHeightCm;
    }

    public int getMinHeightInches() {
        return minHeightInches;
    }

    public ArrayList<Integer> getReviewPromptShowAfterMinutes() {
        return reviewPromptShowAfterMinutes;
    }

    public int getRewardUpgradeAdHoursAfterRegistration() {
        return rewardUpgradeAdHoursAfterRegistration;
    }

    public SpendCreditRules getSpendCreditRules() {
        return spend_credit_rules;
    }

    public int getSwipeCardFrequency() {
        return swipeCardFrequency;
    }

    public int getSwipeCardSessionCap() {
        return swipeCardSessionCap;
    }

    /**
     * Declared as List but backed by the stored ArrayList, so callers still change the original.
     */
    public List<ReportReason> getUserReportReasons() {
        return userReportReasons;
    }

    public ArrayList<Integer> getWarningPopupSettings() {
        return warningPopupSettings;
    }

    public boolean isAboutMeGeneratorEnabled() {
        return aboutMeGeneratorEnabled;
    }

    public int getBannerAdsHoursAfterRegistration() {
        return banner_ads_hours_after_registration;
    }

    public boolean isAboutMePrompt() {
        return aboutMePrompt;
    }

    /**
     * Returns the age range exactly as sent; nothing here parses it or splits it into bounds.
     */
    public String getAgeRange() {
        return age_range;
    }

    public boolean isAppodealNativeEnabled() {
        return appodeal_native_enabled;
    }

    public boolean isAllowToDeleteAccountIfUserHasBeenBanned() {
        return allowToDeleteAccountIfUserHasBeenBanned;
    }

    public int getAppodealNativesInboxHiImpression() {
        return appodeal_natives_inbox_hi_impression;
    }

    public boolean isAllowToDeleteAccountWhenVerifyingPhoto() {
        return allowToDeleteAccountWhenVerifyingPhoto;
    }

    public int getAppodealNativesInboxMessageImpression() {
        return appodeal_natives_inbox_message_impression;
    }

    public boolean isAllowToLogoutWhenVerifyingPhoto() {
        return allowToLogoutWhenVerifyingPhoto;
    }

    public boolean isAppodealBannersEnabled() {
        return appodeal_banners_enabled;
    }

    public int getAppodealNativesMeetImpression() {
        return appodeal_natives_meet_impression;
    }

    public int getAppodealNativesMyFansImpression() {
        return appodeal_natives_my_fans_impression;
    }

    public boolean isEducationPrompt() {
        return educationPrompt;
    }

    public int getAppodealNativesWhoViewedMeImpression() {
        return appodeal_natives_who_viewed_me_impression;
    }

    public boolean isForcePrimaryMediaToLike() {
        return force_primary_media_to_like;
    }

    public ArrayList<UserProfileProperty> getAvailableBodyTypes() {
        return availableBodyTypes;
    }

    public boolean isIcebreakerGeneratorEnabled() {
        return icebreakerGeneratorEnabled;
    }

    public ArrayList<UserProfileProperty> getAvailableDietaryPreferences() {
        return availableDietaryPreferences;
    }

    public boolean isAppodealInterstitialsEnabled() {
        return appodeal_interstitials_enabled;
    }

    public ArrayList<UserProfileProperty> getAvailableDrinks() {
        return availableDrinks;
    }

    public boolean isProfessionPrompt() {
        return professionPrompt;
    }

    public ArrayList<UserProfileProperty> getAvailableEducation() {
        return availableEducation;
    }

    /**
     * True only for a positive appodeal_direct_chat_limit_per_day. For example, 3 gives true,
     * while 0, a negative value or a missing key gives false.
     */
    public boolean hasDirectChatLimitPerDay() {
        return appodealDirectChatLimitPerDay > 0;
    }

    public ArrayList<UserProfileProperty> getAvailableEthnicities() {
        return availableEthnicities;
    }

    /**
     * Reads appodeal_charm_limit_per_day despite the say-hi wording, with the same above-zero
     * rule: 1 gives true and 0 gives false.
     */
    public boolean hasSayHiLimitPerDay() {
        return appodealSayHiLimitPerDay > 0;
    }

    public ArrayList<UserProfileProperty> getAvailableExercises() {
        return availableExercises;
    }

    /**
     * A positive appodeal_unlock_fan_limit_per_day gives true; zero or a missing key gives false.
     */
    public boolean hasUnlockFanLimitPerDay() {
        return appodealUnlockFanLimitPerDay > 0;
    }

    public ArrayList<UserProfileProperty> getAvailableFavoritePets() {
        return availableFavoritePets;
    }

    /**
     * Reads appodeal_unlock_who_viewed_me_limit_per_day under the same above-zero rule.
     */
    public boolean hasUnlockViewedMeLimitPerDay() {
        return appodealUnlockViewedMeLimitPerDay > 0;
    }

    public ArrayList<UserProfileProperty> getAvailableHaveChildren() {
        return availableHaveChildren;
    }

    public boolean isFlurryEnabled() {
        return flurry_enabled;
    }

    /**
     * Reads unlock_who_viewed_me_enabled, a separate switch from the viewed-me limit that
     * hasUnlockViewedMeLimitPerDay checks.
     */
    public boolean isWhoViewedMeEnabled() {
        return whoViewedMeEnabled;
    }

    public ArrayList<UserProfileProperty> getAvailableIAmHereFor() {
        return availableIAmHereFor;
    }

    public ArrayList<UserProfileProperty> getAvailableInterests() {
        return availableInterests;
    }

    public ArrayList<UserProfileProperty> getAvailableLookingForInfo() {
        return availableLookingForInfo;
    }

    public ArrayList<UserProfileProperty> getAvailableLoveLanguages() {
        return availableLoveLanguages;
    }

    public ArrayList<UserProfileProperty> getAvailableMaritalStatuses() {
        return availableMaritalStatuses;
    }

    public ArrayList<UserProfileProperty> getAvailablePersonalityTypes() {
        return availablePersonalityTypes;
    }

    public ArrayList<UserProfileProperty> getAvailableQuestionsAndAnswers() {
        return availableQuestionsAndAnswers;
    }

    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    public boolean isBonusEnabled() {
        return bonusEnabled;
    }

    /**
     * Reads discount_enabled; like the other three switches, a missing key reads as false.
     */
    public boolean isDiscountEnabled() {
        return discountEnabled;
    }
}
