/*
 * Models a user account as a Room entity keyed by id and as a Gson-mapped JSON object, so each
 * field doubles as a stored column and an API key. Most members are plain accessors, and the rest
 * derive state from the raw fields. Timestamps such as power_account_active_until and
 * unlockedFansUntil are parsed on each call, and the reward checks combine those times with
 * UserDataManager values and channel_setting credit rules in getPendingRewardActions. Preview and
 * display media URLs are picked by matching primary_photo_id and primary_video_id against the
 * media lists. The say-hi counts, flag ids, match ids and discounts are created lazily by their
 * mutating helpers, so callers can add to them without creating the collection first.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Entity
public class User implements Serializable {
    /**
     * Upper bound on media items. Like the username length limits below, nothing inside this class
     * checks it, so any enforcement happens in callers.
     */
    public static final int MAX_MEDIAS = 9;
    public static final int MAX_USERNAME_LENGTH = 40;
    public static final int MIN_USERNAME_LENGTH = 3;

    /**
     * Inclusive-looking age bounds that this class stores but never applies to year_of_birth or
     * the looking_for_min_age/max_age fields.
     */
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 99;

    /**
     * isBanned and isScammed compare user_status against these with equalsIgnoreCase, so "Banned"
     * or "SCAMMED" also match, and a null status matches neither.
     */
    public static final String USER_BANNED_STATUS = "banned";
    public static final String USER_SCAMMED_STATUS = "scammed";
    public static final String USER_SPAMMER_STATUS = "spammer";

    /**
     * Values for unlockedFansPaymentType; isUnlockedFansPaidByCoin checks only the coin value,
     * case-insensitively.
     */
    public static final String UNLOCKED_FANS_TYPE_COIN = "coin";
    public static final String UNLOCKED_FANS_TYPE_PA = "pa";

    /**
     * Compared case-insensitively against the genderInfo and lookingForInfo values in
     * isFemaleSeekingMale, where BOTH also counts as seeking male.
     */
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    public static final String BOTH = "both";

    /**
     * Matches any single character that is not a Unicode letter, a space, a hyphen or an
     * apostrophe, so a replaceAll with it strips digits and symbols. For example, "Ann3!" becomes
     * "Ann".
     */
    public static final String USERNAME_REGEX_NOT_ALLOW = "[^\\p{L}\\ \\-\\']";
    /**
     * Accepts a whole string made only of letters, spaces, hyphens and apostrophes, with at least
     * one character. "Anne-Marie O'Neil" matches, but "Ann3" fails on the digit and an empty
     * string fails on the plus.
     */
    public static final String USERNAME_REGEX = "^[\\p{L}\\ \\-\\']+$";

    /**
     * Unit labels; the three height fields below are stored side by side, and this class never
     * converts between them.
     */
    public static final String HEIGHT_CM = "cm";
    public static final String HEIGHT_INCHES = "inches";

    /**
     * Room primary key; it stays 0 until set from JSON or setId, so two unsaved users with default
     * ids collide on insert.
     */
    @PrimaryKey
    private int id;
    private String email;
    private String location;
    @SerializedName("gender")
    private String gender;
    /**
     * Three separate height values come from three JSON keys. Updating one leaves the others as
     * they were, so callers must keep them consistent with unitsOfHeight themselves.
     */
    @SerializedName("height")
    private float height;
    @SerializedName("height_cm")
    private float heightCm;
    @SerializedName("height_inches")
    private float heightInches;

    private String name;
    @SerializedName("sample_photo_url")
    private String samplePhotoUrl;
    /**
     * Languages arrive under the ispeak_languages key and go through the class's type converters
     * for storage.
     */
    @SerializedName("ispeak_languages")
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> languagesIKnow;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserPhoto> photos;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserVideo> videos;
    /**
     * Hold the ids of the chosen photo and video, not list positions. findPrimaryPhoto and
     * findPrimaryVideo look up the entry whose getId equals them.
     */
    private int primary_photo_id;
    private int primary_video_id;
    @SerializedName("about_you")
    private String aboutMe;
    @SerializedName("icebreaker_suggestions")
    @TypeConverters
    ArrayList<String> icebreakerSuggestions;
    @SerializedName("about_me_suggestions")
    @TypeConverters
    ArrayList<String> aboutMeSuggestions;
    @SerializedName("ethnicities")
    @TypeConverters
    private ArrayList<String> ethnicities;
    @SerializedName("ethnicities_info")
    @TypeConverters
    private ArrayList<UserProfileProperty> ethnicitiesInfo;
    @SerializedName("looking_for")
    private String lookingFor;
    @SerializedName("looking_for_info")
    private UserProfileProperty lookingForInfo;
    @SerializedName("gender_info")
    private UserProfileProperty genderInfo;
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> looking_for_countries;
    /**
     * Boxed so that null (unknown) can be told apart from an explicit false; callers must check
     * for null before unboxing.
     */
    private Boolean looking_globally;
    private String auth_token;
    private String branchio_url;
    private int inbox_user_id;
    private String main_device_id;
    private String main_auth_token;
    /**
     * Kept as the raw server string; nothing in this class parses it.
     */
    private String next_power_account_renewable_time_utc;
    @SerializedName("delete_all_labels")
    private boolean deleteAllTags;
    private Boolean invite_friend_bonus_claimed;
    private Boolean upload_video_bonus_claimed;
    /**
     * Parsed in isUnlockedFansActive with a pattern that includes milliseconds, unlike
     * power_account_active_until, which uses a pattern without them.
     */
    @SerializedName("unlocked_fans_until")
    private String unlockedFansUntil;
    /**
     * Parsed on every isPowerAccountExpired call; null or unparseable text makes the account count
     * as expired unless lifetimePowerAccount is set.
     */
    private String power_account_active_until;
    @SerializedName("occupation")
    private String profession;
    /**
     * Next-eligibility times for the survey and video rewards; empty or unparseable values make
     * the matching reward count as available.
     */
    @SerializedName("next_survey_rewardable_time_utc")
    private String nextSurveyRewardableTimeUtc;
    @SerializedName("next_video_rewardable_time_utc")
    private String nextVideoRewardableTimeUtc;
    /**
     * Kept non-negative by setCredits and getCredits, though getPendingRewardActions reads this
     * field directly without the clamp.
     */
    private int credits;
    private boolean can_logout;
    @SerializedName("is_verified")
    private boolean verified;
    private String device_id;
    @SerializedName("daily_coins_login_bonus")
    private int dailyCoinsLoginBonus;
    /**
     * Nullable search bounds, so null means not set rather than zero.
     */
    private Integer looking_for_distance;
    private Integer looking_for_min_age;
    private Integer looking_for_max_age;
    private String country_code;
    private String created_at;
    private String religion;
    @SerializedName("education")
    private String education;
    @SerializedName("units_of_height")
    private String unitsOfHeight;
    @SerializedName("language_preference")
    private String languagePreference;
    /**
     * When true, isPowerAccountExpired returns false without looking at
     * power_account_active_until.
     */
    @SerializedName("lifetime_power_account")
    private boolean lifetimePowerAccount;
    @SerializedName("love_languages")
    @TypeConverters
    private ArrayList<UserProfileProperty> loveLanguages;
    /**
     * Feeds the credit rules in getPendingRewardActions, the direct-chat visibility checks and the
     * channel feature toggles; each of those tolerates null except isPowerAccountOnly.
     */
    @ColumnInfo
    @TypeConverters
    private ChannelSettings channel_setting;
    @TypeConverters
    private CreditProduct default_rich_package;
    @SerializedName("campaign")
    @ColumnInfo
    @TypeConverters
    private SaleEventCampaign saleEventCampaign;
    @SerializedName("sleeping_habit")
    @TypeConverters
    private UserProfileProperty sleepingHabit;
    @SerializedName("marital_status")
    @TypeConverters
    private UserProfileProperty maritalStatus;
    @SerializedName("education_degree")
    @TypeConverters
    private UserProfileProperty educationDegree;
    @ColumnInfo
    @TypeConverters
    private UserSetting user_setting;
    @SerializedName("have_children")
    @TypeConverters
    private UserProfileProperty haveChildren;
    @SerializedName("want_children")
    @TypeConverters
    private UserProfileProperty wantChildren;
    @SerializedName("body_type")
    @TypeConverters
    private UserProfileProperty bodyType;
    @SerializedName("exercise")
    @TypeConverters
    private UserProfileProperty exercise;
    @SerializedName("dietary_preference")
    @TypeConverters
    private UserProfileProperty dietaryPreference;
    @SerializedName("favorite_pets")
    @TypeConverters
    private ArrayList<UserProfileProperty> favoritePets;
    @SerializedName("i_am_here_for")
    @TypeConverters
    private ArrayList<UserProfileProperty> iAmHereFor;
    @SerializedName("drink")
    @TypeConverters
    private UserProfileProperty drink;
    @SerializedName("warning_info")
    @ColumnInfo
    @TypeConverters
    private WarningInfo warningInfo;
    @SerializedName("zodiac")
    @TypeConverters
    private UserProfileProperty zodiac;
    @SerializedName("personality_type")
    @TypeConverters
    private UserProfileProperty personalityType;
    @SerializedName("smoke")
    @TypeConverters
    private UserProfileProperty smoke;
    /**
     * Plain int arrays that the getters hand out by reference, so a caller writing into the
     * returned array changes this user's stored ids.
     */
    @ColumnInfo
    @TypeConverters
    private int[] blocked_user_ids;
    @ColumnInfo
    @TypeConverters
    private int[] label_ids;
    @TypeConverters
    private int[] remined_user_ids;
    @SerializedName("labels")
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserTag> tags;
    /**
     * Created on first use by getFlagIds or addFlagId; hasFlagId reads it without creating it.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> flagIds;
    /**
     * Unlike flagIds, getMatchIds returns this as-is, so it can be null until addMatchId or
     * setMatchIds assigns a list.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> matchIds;
    @SerializedName("ab_group")
    private String abGroup;
    @ColumnInfo
    @TypeConverters
    private ABTest ab_test;
    /**
     * The list that addDiscount appends random-reward discounts to and that getDiscountsByType and
     * findRandomReward scan.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<DiscountReward> discounts;
    @SerializedName("feed_ignore_limited_countries")
    private boolean feedIgnoreLimitedCountries;
    private boolean feed_search_hidden;
    public String google_user_id;
    @SerializedName("interested_ins")
    @TypeConverters
    private ArrayList<UserProfileProperty> interests;
    @SerializedName("my_fans_count")
    private int myFansCount;
    @SerializedName("paid_amount")
    private String paidAmount;
    @SerializedName("photo_setting")
    @ColumnInfo
    @TypeConverters
    private PhotoSetting photoSetting;
    @SerializedName("prevent_uploading_media_until")
    private String preventUploadingMediaUntil;
    /**
     * Starts as an empty list, so it is non-null unless the JSON sends null or
     * setQuestionsAndAnswers is given null.
     */
    @SerializedName("questions_and_answers")
    @TypeConverters
    private ArrayList<UserQuestionAnswer> questionsAndAnswers = new ArrayList<>();
    /**
     * Daily counters from the server; the hasRemaining methods treat only values above 0 as
     * remaining.
     */
    @SerializedName("number_of_remaining_fans_to_unlock_today")
    private int remainingFansToUnlockToday;
    @SerializedName("number_of_remaining_charm_by_watching_ads_today")
    private int remainingSayHiToSendToday;
    @SerializedName("number_of_remaining_who_viewed_me_to_unlock_today")
    private int remainingViewedMeToUnlockToday;
    /**
     * Maps another user's id to a say-hi count; it is created lazily by getSayHiCount or
     * addSayHiCount.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayMap<Integer, Integer> sayHiCountMap;
    @SerializedName("screen_view_tracking")
    @ColumnInfo
    @TypeConverters
    private ScreenViewTracking screenViewTracking;
    @SerializedName("test_mode_enabled")
    private boolean testModeEnabled;
    @SerializedName("unlocked_fans_payment_type")
    private String unlockedFansPaymentType;
    private int unread_charms_count;
    private String user_status;
    @SerializedName("verification_result")
    @ColumnInfo
    @TypeConverters
    private VerificationResult verificationResult;
    @SerializedName("who_viewed_me_count")
    private int whoViewedMeCount;
    private int year_of_birth;
    /**
     * These flags default to true. Gson can build a User through its no-argument constructor, so
     * the initializers run and a JSON body that omits a key leaves the flag true rather than
     * false.
     */
    @SerializedName("load_campaign")
    private boolean loadSaleEventCampaign = true;
    @SerializedName("load_my_fans_count")
    private boolean loadMyFansCount = true;
    @SerializedName("load_who_viewed_me_count")
    private boolean loadWhoViewedMeCount = true;
    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private boolean supportOnOffUnlockFansByCoin = true;
    @SerializedName("support_random_sample_photo")
    private boolean supportRandomSamplePhoto = true;

    /**
     * Callers must pass a list of Strings; with a raw parameter type the compiler does not check
     * this, and a wrong element type only surfaces when elements are read.
     */
    public void setEthnicities(ArrayList ethnicities) {
        this.ethnicities = ethnicities;
    }

    public SaleEventCampaign getSaleEventCampaign() {
        return saleEventCampaign;
    }

    public void setSaleEventCampaign(SaleEventCampaign saleEventCampaign) {
        this.saleEventCampaign = saleEventCampaign;
    }

    public UserProfileProperty getHaveChildren() {
        return haveChildren;
    }

    public void setHaveChildren(UserProfileProperty haveChildren) {
        this.haveChildren = haveChildren;
    }

    public UserProfileProperty getWantChildren() {
        return wantChildren;
    }

    public void setWantChildren(UserProfileProperty wantChildren) {
        this.wantChildren = wantChildren;
    }

    public UserProfileProperty getBodyType() {
        return bodyType;
    }

    public void setBodyType(UserProfileProperty bodyType) {
        this.bodyType = bodyType;
    }

    public UserProfileProperty getExercise() {
        return exercise;
    }

    public void setExercise(UserProfileProperty exercise) {
        this.exercise = exercise;
    }

    public UserProfileProperty getDietaryPreference() {
        return dietaryPreference;
    }

    public void setDietaryPreference(UserProfileProperty dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public ArrayList<UserProfileProperty> getFavoritePets() {
        return favoritePets;
    }

    public void setFavoritePets(ArrayList favoritePets) {
        this.favoritePets = favoritePets;
    }

    public ArrayList<UserProfileProperty> getIAmHereFor() {
        return iAmHereFor;
    }

    public void setIAmHereFor(ArrayList i_am_here_for) {
        this.iAmHereFor = i_am_here_for;
    }

    public UserProfileProperty getDrink() {
        return drink;
    }

    public void setDrink(UserProfileProperty drink) {
        this.drink = drink;
    }

    public UserProfileProperty getZodiac() {
        return zodiac;
    }

    public void setZodiac(UserProfileProperty zodiac) {
        this.zodiac = zodiac;
    }

    public UserProfileProperty getPersonalityType() {
        return personalityType;
    }

    public void setPersonalityType(UserProfileProperty personalityType) {
        this.personalityType = personalityType;
    }

    public UserProfileProperty getSmoke() {
        return smoke;
    }

    public void setSmoke(UserProfileProperty smoke) {
        this.smoke = smoke;
    }

    public WarningInfo getWarningInfo() {
        return warningInfo;
    }

    public void setWarningInfo(WarningInfo warningInfo) {
        this.warningInfo = warningInfo;
    }

    public ArrayList<UserTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public VerificationResult getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(VerificationResult verificationResult) {
        this.verificationResult = verificationResult;
    }

    /**
     * Linear scan of photos that skips null entries and returns the first photo whose id equals
     * primary_photo_id, or null when the list is null or nothing matches.
     */
    private UserPhoto findPrimaryPhoto() {
        if (photos != null) {
            for (UserPhoto p : photos) {
                if (p != null) {
                    if (p.getId() == primary_photo_id) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as findPrimaryPhoto over videos and primary_video_id; getPreviewMediaUrl and
     * getDisplayMediaUrl try this first.
     */
    private UserVideo findPrimaryVideo() {
        if (videos != null) {
            for (UserVideo v : videos) {
                if (v != null) {
                    if (v.getId() == primary_video_id) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Case-insensitive match of user_status against the scammed value; a null status gives false.
     */
    public boolean isScammed() {
        return USER_SCAMMED_STATUS.equalsIgnoreCase(user_status);
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public String getPowerAccountActiveUntil() {
        return power_account_active_until;
    }

    public void setPowerAccountActiveUntil(String power_account_active_until) {
        this.power_account_active_until = power_account_active_until;
    }

    /**
     * Plain negation of isPowerAccountExpired, so both share the same parsing and lifetime rules.
     */
    public boolean isPowerAccountActive() {
        return !isPowerAccountExpired();
    }

    /**
     * Identical to isPowerAccountExpired; a free account is any account whose power account is not
     * currently active.
     */
    public boolean isFreeAccount() {
        return isPowerAccountExpired();
    }

    /**
     * Returns false at once for lifetime accounts. Otherwise it parses power_account_active_until
     * and compares it with the current time on each call.
     */
    public boolean isPowerAccountExpired() {
        if (lifetimePowerAccount) {
            return false;
        }
        String powerAccountAtUntil = this.power_account_active_until;
        // A null timestamp skips the comparison and falls through to the final return, so the
        // account counts as expired.
        if (powerAccountAtUntil != null) {
            Date pa = DateTimeUtil.parseDate(powerAccountAtUntil, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (pa != null) {
                Date currentDateTime = new Date();
                // The end time counts as active when it is later than or equal to now. A value one
                // hour ahead gives false (not expired), and one a second in the past gives true.
                return !(pa.after(currentDateTime) || pa.equals(currentDateTime));
            }
        }
        // Reached when the timestamp is null or the parse returns null, so missing or malformed
        // data is treated as expired.
        return true;
    }

    public ArrayList<UserProfileProperty> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList interests) {
        this.interests = interests;
    }

    public int getPrimaryPhotoId() {
        return primary_photo_id;
    }

    public void setPrimaryPhotoId(int primary_photo_id) {
        this.primary_photo_id = primary_photo_id;
    }

    public int getPrimaryVideoId() {
        return primary_video_id;
    }

    public void setPrimaryVideoId(int primary_video_id) {
        this.primary_video_id = primary_video_id;
    }

    public int getMyFansCount() {
        return myFansCount;
    }

    public void setMyFansCount(int myFansCount) {
        this.myFansCount = myFansCount;
    }

    public int getWhoViewedMeCount() {
        return whoViewedMeCount;
    }

    public void setWhoViewedMeCount(int whoViewedMeCount) {
        this.whoViewedMeCount = whoViewedMeCount;
    }

    public boolean isLoadSaleEventCampaign() {
        return loadSaleEventCampaign;
    }

    public void setLoadSaleEventCampaign(boolean loadSaleEventCampaign) {
        this.loadSaleEventCampaign = loadSaleEventCampaign;
    }

    public boolean isLoadMyFansCount() {
        return loadMyFansCount;
    }

    public void setLoadMyFansCount(boolean loadMyFansCount) {
        this.loadMyFansCount = loadMyFansCount;
    }

    public boolean isLoadWhoViewedMeCount() {
        return loadWhoViewedMeCount;
    }

    public void setLoadWhoViewedMeCount(boolean loadWhoViewedMeCount) {
        this.loadWhoViewedMeCount = loadWhoViewedMeCount;
    }

    /**
     * Uses the genderInfo and lookingForInfo property values rather than the gender and lookingFor
     * strings. It is true for a female seeking male or both, and false if either property is null.
     */
    public boolean isFemaleSeekingMale() {
        return genderInfo != null && lookingForInfo != null && FEMALE.equalsIgnoreCase(genderInfo.getValue()) && (MALE.equalsIgnoreCase(lookingForInfo.getValue()) || BOTH.equalsIgnoreCase(lookingForInfo.getValue()));
    }

    /**
     * Gated first on UserDataManager having a Pollfish reward; with none set the survey is never
     * rewardable, whatever the stored time says.
     */
    public boolean isSurveyRewardable() {
        if (UserDataManager.INSTANCE.getRewardPollfish() != null) {
            // No next-rewardable time stored means the user has never been put on a cooldown, so
            // the survey is available.
            if (!TextUtils.isEmpty(getNextSurveyRewardableTimeUtc())) {
                try {
                    Date dtimeRewardable = TwineDateTimeUtil.parseUtcDate(getNextSurveyRewardableTimeUtc());
                    // An unparseable time is treated like a missing one, so the reward stays
                    // available rather than blocked.
                    if (dtimeRewardable == null) {
                        return true;
                    }
                    Date curDate = new Date();
                    long diff = dtimeRewardable.getTime() - curDate.getTime();
                    // A diff of zero or less means the cooldown has ended. For example, a next
                    // time 30 seconds ahead gives diff 30000 ms and false, while one 5 seconds ago
                    // gives -5000 and true.
                    return diff <= 0;
                } catch (Exception e) {
                    // Any exception during parsing is only logged, and control falls to the final
                    // return false, so errors block the reward here, unlike a null parse.
                    Log.debugStackTrace(e);
                }
            } else
                return true;
        }
        return false;
    }

    public boolean isVideoRewardable() {
        // Same flow as isSurveyRewardable, but gated on UserDataManager reporting a positive
        // reward amount; zero or less makes the video reward unavailable.
        if (UserDataManager.INSTANCE.getRewardAmount() > 0) {
            if (!TextUtils.isEmpty(getNextVideoRewardableTimeUtc())) {
                try {
                    Date dtimeRewardable = TwineDateTimeUtil.parseUtcDate(getNextVideoRewardableTimeUtc());
                    if (dtimeRewardable == null) {
                        return true;
                    }
                    Date curDate = new Date();
                    long diff = dtimeRewardable.getTime() - curDate.getTime();
                    return diff <= 0;
                } catch (Exception e) {
                    Log.debugStackTrace(e);
                }
            } else
                return true;
        }
        return false;
    }

    /**
     * Builds a new list on each call, so changing the result never alters discounts. A null type,
     * or a null or empty discounts list, yields an empty list.
     */
    public List getDiscountsByType(String type) {
        List diffDiscounts = new ArrayList<>();
        if (!TwineUtils.isNullOrEmpty(discounts)) {
            for (DiscountReward discountReward : discounts) {
                if (type != null && type.equals(discountReward.getType())) {
                    diffDiscounts.add(discountReward);
                }
            }
        }
        return diffDiscounts;
    }

    public void setIcebreakerSuggestions(ArrayList icebreakerSuggestions) {
        this.icebreakerSuggestions = icebreakerSuggestions;
    }

    public void setAboutMeSuggestions(ArrayList aboutMeSuggestions) {
        this.aboutMeSuggestions = aboutMeSuggestions;
    }

    public ArrayList getIcebreakerSuggestions() {
        return icebreakerSuggestions;
    }

    public ArrayList getAboutMeSuggestions() {
        return aboutMeSuggestions;
    }

    /** True once no power-account discount is left for the user. */
    public boolean hasUsedDiscount() {
        // Also true when discounts is null or empty, since getDiscountsByType then returns an
        // empty list.
        return getDiscountsByType(DiscountReward.TYPE_POWER_ACCOUNT).isEmpty();
    }

    /**
     * Returns the first discount whose created-from-reward value is exactly random_reward
     * (case-sensitive), or null when there is none or the list is empty.
     */
    public DiscountReward findRandomReward() {
        if (!TwineUtils.isNullOrEmpty(discounts)) {
            for (DiscountReward d: discounts) {
                if ("random_reward".equals(d.getCreatedFromReward())) {
                    return d;
                }
            }
        }
        return null;
    }

    public boolean hasRandomReward() {
        return findRandomReward() != null;
    }

    /**
     * Accepts only random-reward discounts, and only when none is already held, so repeated calls
     * keep at most one. Any other discount, or null, is ignored silently.
     */
    public void addDiscount(DiscountReward reward) {
        if (reward != null) {
            if ("random_reward".equals(reward.getCreatedFromReward())) {
                DiscountReward rw = findRandomReward();
                if (rw == null) {
                    if (discounts == null) {
                        discounts = new ArrayList<>();
                    }
                    discounts.add(reward);
                }
            }
        }
    }

    public ArrayList<UserQuestionAnswer> getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }

    public void setQuestionsAndAnswers(ArrayList questionsAndAnswers) {
        this.questionsAndAnswers = questionsAndAnswers;
    }

    public ArrayMap getSayHiCountMap() {
        return sayHiCountMap;
    }

    public void setSayHiCountMap(ArrayMap sayHiCountMap) {
        this.sayHiCountMap = sayHiCountMap;
    }

    /**
     * Reading creates an empty map when none exists, so a read can change state; an unknown user
     * id gives 0.
     */
    public int getSayHiCount(int userId) {
        if (sayHiCountMap == null) {
            sayHiCountMap = new ArrayMap<>();
            return 0;
        }
        Integer count = sayHiCountMap.get(userId);
        return count != null ? count : 0;
    }

    /**
     * Adds to any existing count for the user. If user 7 holds 2 and count is 3, it stores 5; a
     * first call for user 8 with count 3 stores 3. The count is added as given, with no check on
     * its sign.
     */
    public void addSayHiCount(int userId, int count) {
        if (sayHiCountMap == null) {
            sayHiCountMap = new ArrayMap<>();
        }
        if (sayHiCountMap.containsKey(userId)) {
            Integer curCount = sayHiCountMap.get(userId);
            // A key present with a null value is treated as zero, so the stored result is just
            // count.
            sayHiCountMap.put(userId, curCount != null ? curCount + count : count);
        } else sayHiCountMap.put(userId, count);
    }

    /**
     * Lowers a user's count by one but never below zero: 1 becomes 0, and a further call leaves 0.
     * Unknown users and a null map are left untouched, and no map is created.
     */
    public void decrementSayHiCount(int userId) {
        if (sayHiCountMap != null && sayHiCountMap.containsKey(userId)) {
            Integer count = sayHiCountMap.get(userId);
            if (count != null && count > 0) {
                sayHiCountMap.put(userId, count - 1);
            }
        }
    }

    /**
     * Never returns null, because it creates and stores an empty list on demand; the returned list
     * is the live field.
     */
    public ArrayList getFlagIds() {
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        return flagIds;
    }

    public void setFlagIds(ArrayList flagIds) {
        this.flagIds = flagIds;
    }

    /**
     * Keeps flag ids unique. Adding 5 twice leaves one 5, and the list is created on the first
     * add.
     */
    public void addFlagId(int flagId) {
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        // contains autoboxes the int to an Integer, so equals compares values and matches an
        // existing entry with the same number.
        if (!flagIds.contains(flagId)) {
            flagIds.add(Integer.valueOf(flagId));
        }
    }

    public boolean hasFlagId(int flagId) {
        if (flagIds != null) {
            return flagIds.contains(flagId);
        }
        return false;
    }

    /**
     * May return null; use hasMatchId for a null-tolerant check or addMatchId to create the list.
     */
    public ArrayList<Integer> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(ArrayList matchIds) {
        this.matchIds = matchIds;
    }

    /**
     * Mirrors addFlagId: creates the list lazily and appends the id only if it is not already
     * present.
     */
    public void addMatchId(int matchId) {
        if (matchIds == null) {
            matchIds = new ArrayList<>();
        }
        if (!matchIds.contains(matchId)) {
            matchIds.add(Integer.valueOf(matchId));
        }
    }

    public boolean hasMatchId(int matchId) {
        if (matchIds != null) {
            return matchIds.contains(matchId);
        }
        return false;
    }

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String countryCode) {
        // Upper-cases with Locale.ROOT so that device locale rules, such as Turkish dotted i,
        // cannot change the letters; "vn" becomes "VN" and null stays null. Gson writes the field
        // directly, so codes from JSON bypass this step.
        this.country_code = countryCode != null ? countryCode.toUpperCase(Locale.ROOT) : countryCode;
    }

    public int getYearOfBirth() {
        return year_of_birth;
    }

    public void setYearOfBirth(int year_of_birth) {
        this.year_of_birth = year_of_birth;
    }

    public CreditProduct getDefaultRichPackage() {
        return default_rich_package;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public void setDefaultRichPackage(CreditProduct default_rich_package) {
        this.default_rich_package = default_rich_package;
    }

    public ABTest getAbTest() {
        return ab_test;
    }

    public void setAbTest(ABTest ab_test) {
        this.ab_test = ab_test;
    }

    public int getUnreadCharmsCount() {
        return unread_charms_count;
    }

    public void setUnreadCharmsCount(int unread_charms_count) {
        this.unread_charms_count = unread_charms_count;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getBlockedUserIds() {
        return blocked_user_ids;
    }

    public void setBlockedUserIds(int[] blocked_user_ids) {
        this.blocked_user_ids = blocked_user_ids;
    }

    public int[] getLabelIds() {
        return label_ids;
    }

    public void setLabelIds(int[] label_ids) {
        this.label_ids = label_ids;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public void setAuthToken(String auth_token) {
        this.auth_token = auth_token;
    }

    public Boolean getInviteFriendBonusClaimed() {
        return invite_friend_bonus_claimed;
    }

    public void setInviteFriendBonusClaimed(Boolean claimBonus) {
        this.invite_friend_bonus_claimed = claimBonus;
    }

    public Boolean getUploadVideoBonusClaimed() {
        return upload_video_bonus_claimed;
    }

    public void setUploadVideoBonusClaimed(Boolean upload_video_bonus_claimed) {
        this.upload_video_bonus_claimed = upload_video_bonus_claimed;
    }

    public String getMainAuthToken() {
        return main_auth_token;
    }

    public void setMainAuthToken(String parent_auth_token) {
        this.main_auth_token = parent_auth_token;
    }

    public String getMainDeviceId() {
        return main_device_id;
    }

    public void setMainDeviceId(String parentDeviceId) {
        this.main_device_id = parentDeviceId;
    }

    public int getInboxUserId() {
        return inbox_user_id;
    }

    public void setInboxUserId(int chatopsUserId) {
        this.inbox_user_id = chatopsUserId;
    }

    public String getBranchioUrl() {
        return branchio_url;
    }

    public void setBranchioUrl(String branchioUrl) {
        this.branchio_url = branchioUrl;
    }

    public String getNextPowerAccountRenewableTimeUtc() {
        return next_power_account_renewable_time_utc;
    }

    public void setNextPowerAccountRenewableTimeUtc(String next_power_account_renewable_time_utc) {
        this.next_power_account_renewable_time_utc = next_power_account_renewable_time_utc;
    }

    public String getUnlockedFansUntil() {
        return unlockedFansUntil;
    }

    public void setUnlockedFansUntil(String unlockedFansUntil) {
        this.unlockedFansUntil = unlockedFansUntil;
    }

    /**
     * An empty or null unlockedFansUntil means fans are locked. Otherwise the value is parsed with
     * the millisecond pattern, and a null parse also gives false.
     */
    public boolean isUnlockedFansActive() {
        if (TextUtils.isEmpty(unlockedFansUntil)) {
            return false;
        }
        Date fansUntilDate = DateTimeUtil.parseDate(unlockedFansUntil, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Strictly before, so an end time equal to now already counts as inactive;
        // isPowerAccountExpired treats the equal case as still active.
        return fansUntilDate != null && new Date().before(fansUntilDate);
    }

    // Number of still available ways to earn coins while the balance is below the rule's threshold.
    public int getPendingRewardActions() {
        int count = 0;
        if (channel_setting != null && channel_setting.getCreditRules() != null) {
            CreditRule creditRule = null;
            // Female-seeking-male users get the female credit rule and everyone else gets the
            // others rule, so the counts differ by that flag.
            if (isFemaleSeekingMale()) {
                creditRule = channel_setting.getCreditRules().getFemale();
            } else creditRule = channel_setting.getCreditRules().getOthers();
            // Actions are counted only while the raw credits field is below the rule's limit; at
            // or above it, the method returns 0. With limit 10, credits 9 counts actions and
            // credits 10 does not.
            if (credits < creditRule.getLimit()) {
                // The upload-video bonus counts once when the rule grants upload credits and the
                // claim flag is not Boolean.TRUE, so a null claim flag also counts as unclaimed.
                count = (creditRule.getUploadVideoCredits() > 0) && (Boolean.TRUE != getUploadVideoBonusClaimed()) ?
                        1 : 0;
                // This increment happens for every user under the limit, so the result is between
                // 1 and 4 in that case.
                count++;
                // The ad and survey actions each need both a configured rule entry and a passing
                // cooldown check. With upload credits 20 unclaimed, an ad configured and
                // rewardable, and no Pollfish, the total is 1+1+1 = 3.
                if (creditRule.getRewardAd() != null) {
                    if (isVideoRewardable()) {
                        count++;
                    }
                }
                if (creditRule.getRewardPollfish() != null) {
                    if (isSurveyRewardable()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public String getNextVideoRewardableTimeUtc() {
        return nextVideoRewardableTimeUtc;
    }

    public void setNextVideoRewardableTimeUtc(String nextVideoRewardableTimeUtc) {
        this.nextVideoRewardableTimeUtc = nextVideoRewardableTimeUtc;
    }

    public String getNextSurveyRewardableTimeUtc() {
        return nextSurveyRewardableTimeUtc;
    }

    public void setNextSurveyRewardableTimeUtc(String nextSurveyRewardableTimeUtc) {
        this.nextSurveyRewardableTimeUtc = nextSurveyRewardableTimeUtc;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setAbGroup(String abGroup) {
        this.abGroup = abGroup;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public void setDeleteAllTags(boolean deleteAllTags) {
        this.deleteAllTags = deleteAllTags;
    }

    public boolean isDeleteAllTags() {
        return deleteAllTags;
    }

    /**
     * True if at least one photo or one video has status approved, compared case-insensitively.
     */
    public boolean hasApprovedMedia() {
        return hasApprovedPhoto() || hasApprovedVideo();
    }

    /**
     * Currently the same test as hasApprovedMedia, so changing one changes the meaning of both.
     */
    public boolean hasRequiredMedia() {
        return hasApprovedMedia();
    }

    /**
     * Returns on the first approved photo; a null photos list means no approved photo.
     */
    public boolean hasApprovedPhoto() {
        if (photos != null) {
            for (UserPhoto up : photos) {
                if ("approved".equalsIgnoreCase(up.getPhotoStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasApprovedVideo() {
        if (videos != null) {
            for (UserVideo up : videos) {
                if ("approved".equalsIgnoreCase(up.getVideoStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<String> getEthnicities() {
        return ethnicities;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Clamps a negative stored value to 0 and writes it back. This covers values set directly on
     * the field, for example by reflection-based deserialization that skips setCredits.
     */
    public int getCredits() {
        if (credits < 0) {
            credits = 0;
        }
        return credits;
    }

    /**
     * Negative input is stored as 0, so setCredits(-5) leaves 0 and setCredits(12) leaves 12.
     */
    public void setCredits(int credits) {
        if (credits < 0) {
            this.credits = 0;
        } else
            this.credits = credits;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserProfileProperty getLookingForInfo() {
        return lookingForInfo;
    }

    public void setLookingForInfo(UserProfileProperty lookingForInfo) {
        this.lookingForInfo = lookingForInfo;
    }

    public ArrayList<String> getLookingForCountries() {
        return looking_for_countries;
    }

    public void setLookingForCountries(ArrayList<String> looking_for_countries) {
        this.looking_for_countries = looking_for_countries;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Prefers the primary video; only when no video id matches does it fall back to the primary
     * photo. Photo URLs are tried smallest first, which suits thumbnails.
     */
    public String getPreviewMediaUrl() {
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            // The local path is used only if it is non-empty and the file still exists on disk,
            // which costs a file-system check on each call.
            if (!TextUtils.isEmpty(video.getLocalUrl()) && new File(video.getLocalUrl()).exists()) {
                return video.getLocalUrl();
            }
            // For videos there is no fallback chain; the large thumbnail URL is returned as is,
            // even if it is empty.
            return video.getLargeThumbnailUrl();
        } else {
            UserPhoto photo = findPrimaryPhoto();
            if (photo != null) {
                if (!TextUtils.isEmpty(photo.getLocalUrl()) && new File(photo.getLocalUrl()).exists()) {
                    return photo.getLocalUrl();
                } else if (!TextUtils.isEmpty(photo.getSmallProfileUrl())) {
                    return photo.getSmallProfileUrl();
                } else if (!TextUtils.isEmpty(photo.getMediumProfileUrl())) {
                    return photo.getMediumProfileUrl();
                } else if (!TextUtils.isEmpty(photo.getLargeProfileUrl())) {
                    return photo.getLargeProfileUrl();
                }
            }
        }
        // An empty string, not null, when no primary media or no usable URL is found, so callers
        // can pass it on without a null check.
        return "";
    }

    /**
     * Same selection as getPreviewMediaUrl, except that photo URLs are tried medium, then large,
     * then small, for a larger display.
     */
    public String getDisplayMediaUrl() {
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            if (!TextUtils.isEmpty(video.getLocalUrl()) && new File(video.getLocalUrl()).exists()) {
                return video.getLocalUrl();
            }
            return video.getLargeThumbnailUrl();
        } else {
            UserPhoto photo = findPrimaryPhoto();
            if (photo != null) {
                if (!TextUtils.isEmpty(photo.getLocalUrl()) && new File(photo.getLocalUrl()).exists()) {
                    return photo.getLocalUrl();
                } else if (!TextUtils.isEmpty(photo.getMediumProfileUrl())) {
                    return photo.getMediumProfileUrl();
                } else if (!TextUtils.isEmpty(photo.getLargeProfileUrl())) {
                    return photo.getLargeProfileUrl();
                } else if (!TextUtils.isEmpty(photo.getSmallProfileUrl())) {
                    return photo.getSmallProfileUrl();
                }
            }
        }
        return "";
    }

    public ArrayList<UserPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    public ArrayList<UserVideo> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    public String getSamplePhotoUrl() {
        return samplePhotoUrl;
    }

    public void setSamplePhotoUrl(String samplePhotoUrl) {
        this.samplePhotoUrl = samplePhotoUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public UserProfileProperty getGenderInfo() {
        return genderInfo;
    }

    public void setGenderInfo(UserProfileProperty genderInfo) {
        this.genderInfo = genderInfo;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(float heightCm) {
        this.heightCm = heightCm;
    }

    public float getHeightInches() {
        return heightInches;
    }

    public void setHeightInches(float heightInches) {
        this.heightInches = heightInches;
    }

    public ArrayList<String> getLanguagesIKnow() {
        return languagesIKnow;
    }

    public void setLanguagesIKnow(ArrayList languagesIKnow) {
        this.languagesIKnow = languagesIKnow;
    }

    /**
     * Unconditionally true; no field affects the result.
     */
    public boolean isAlwaysAllowed() {
        return true;
    }

    public int getRemainingViewedMeToUnlockToday() {
        return remainingViewedMeToUnlockToday;
    }

    public void setRemainingViewedMeToUnlockToday(int remainingViewedMeToUnlockToday) {
        this.remainingViewedMeToUnlockToday = remainingViewedMeToUnlockToday;
    }

    public int getRemainingFansToUnlockToday() {
        return remainingFansToUnlockToday;
    }

    public void setRemainingFansToUnlockToday(int remainingFansToUnlockToday) {
        this.remainingFansToUnlockToday = remainingFansToUnlockToday;
    }

    public int getRemainingSayHiToSendToday() {
        return remainingSayHiToSendToday;
    }

    public void setRemainingSayHiToSendToday(int remainingSayHiToSendToday) {
        this.remainingSayHiToSendToday = remainingSayHiToSendToday;
    }

    /**
     * These three checks treat zero and negative counters alike as nothing left.
     */
    public boolean hasRemainingFans() {
        return remainingFansToUnlockToday > 0;
    }

    public boolean hasRemainingViewedMe() {
        return remainingViewedMeToUnlockToday > 0;
    }

    public boolean hasRemainingSayHi() {
        return remainingSayHiToSendToday > 0;
    }

    public ArrayList<UserProfileProperty> getEthnicitiesInfo() {
        return ethnicitiesInfo;
    }

    public void setEthnicitiesInfo(ArrayList ethnicitiesInfo) {
        this.ethnicitiesInfo = ethnicitiesInfo;
    }

    public void setLookingForDistance(Integer lookingForDistance) {
        this.looking_for_distance = lookingForDistance;
    }

    public Integer getLookingForDistance() {
        return looking_for_distance;
    }

    public Integer getLookingForMinAge() {
        return looking_for_min_age;
    }

    public void setLookingForMinAge(Integer lookingForMinAge) {
        this.looking_for_min_age = lookingForMinAge;
    }

    public Integer getLookingForMaxAge() {
        return looking_for_max_age;
    }

    public void setLookingForMaxAge(Integer lookingForMaxAge) {
        this.looking_for_max_age = lookingForMaxAge;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public Boolean getLookingGlobally() {
        return looking_globally;
    }

    public void setLookingGlobally(Boolean looking_globally) {
        this.looking_globally = looking_globally;
    }

    public ChannelSettings getChannelSettings() {
        return channel_setting;
    }

    public void setChannelSettings(ChannelSettings channel_setting) {
        this.channel_setting = channel_setting;
    }

    public UserProfileProperty getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(UserProfileProperty maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public UserSetting getUserSetting() {
        return user_setting;
    }

    public void setUserSetting(UserSetting user_setting) {
        this.user_setting = user_setting;
    }

    public String getUnitsOfHeight() {
        return unitsOfHeight;
    }

    public void setUnitsOfHeight(String unitsOfHeight) {
        this.unitsOfHeight = unitsOfHeight;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    /**
     * Case-insensitive match on the banned status; a null user_status gives false.
     */
    public boolean isBanned() {
        return USER_BANNED_STATUS.equalsIgnoreCase(user_status);
    }

    public UserProfileProperty getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(UserProfileProperty education_degree) {
        this.educationDegree = education_degree;
    }

    public UserProfileProperty getSleepingHabit() {
        return sleepingHabit;
    }

    public void setSleepingHabit(UserProfileProperty sleepingHabit) {
        this.sleepingHabit = sleepingHabit;
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public void setLanguagePreference(String languagePreference) {
        this.languagePreference = languagePreference;
    }

    public int getDailyCoinsLoginBonus() {
        return dailyCoinsLoginBonus;
    }

    public void setDailyCoinsLoginBonus(int dailyCoinsLoginBonus) {
        this.dailyCoinsLoginBonus = dailyCoinsLoginBonus;
    }

    public String getUserStatus() {
        return user_status;
    }

    public void setUserStatus(String user_status) {
        this.user_status = user_status;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    // Bucket label for how many days ago the account was created.
    public String getAccountAgeRange() {
        // Buckets are inclusive on the upper bound: days 0 to 3, 4 to 7, 8 to 14, 15 to 30, 31 to
        // 60 and 61 to 90, then over 90. A negative day count also lands in the first bucket.
        int days = TwineDateTimeUtil.getDaysSince(created_at);
        if (days <= 3) {
            return "0-3";
        }
        if (days <= 7) {
            return "4-7";
        }
        if (days <= 14) {
            return "8-14";
        }
        if (days <= 30) {
            return "15-30";
        }
        // The label reads 30-60, but day 30 has already returned 15-30 above, so this bucket holds
        // days 31 to 60; 10 days gives 8-14, and 45 gives 30-60.
        if (days <= 60) {
            return "30-60";
        }
        if (days <= 90) {
            return "60-90";
        }
        return ">90";
    }

    public PhotoSetting getPhotoSetting() {
        return photoSetting;
    }

    public void setPhotoSetting(PhotoSetting photoSetting) {
        this.photoSetting = photoSetting;
    }

    public void setLifetimePowerAccount(boolean lifetimePowerAccount) {
        this.lifetimePowerAccount = lifetimePowerAccount;
    }

    public boolean isLifetimePowerAccount() {
        return lifetimePowerAccount;
    }

    public ArrayList<UserProfileProperty> getLoveLanguages() {
        return loveLanguages;
    }

    public void setLoveLanguages(ArrayList loveLanguages) {
        this.loveLanguages = loveLanguages;
    }

    public int[] getRemindedUserIds() {
        return remined_user_ids;
    }

    public void setRemindedUserIds(int[] remined_user_ids) {
        this.remined_user_ids = remined_user_ids;
    }

    public String getUnlockedFansPaymentType() {
        return unlockedFansPaymentType;
    }

    public void setUnlockedFansPaymentType(String unlockedFansPaymentType) {
        this.unlockedFansPaymentType = unlockedFansPaymentType;
    }

    /**
     * True only for the coin payment type, ignoring case; null or the pa type gives false.
     */
    public boolean isUnlockedFansPaidByCoin() {
        return UNLOCKED_FANS_TYPE_COIN.equalsIgnoreCase(unlockedFansPaymentType);
    }

    public boolean isFeedIgnoreLimitedCountries() {
        return feedIgnoreLimitedCountries;
    }

    public void setFeedIgnoreLimitedCountries(boolean feedIgnoreLimitedCountries) {
        this.feedIgnoreLimitedCountries = feedIgnoreLimitedCountries;
    }

    public boolean isFeedSearchHidden() {
        return feed_search_hidden;
    }

    public void setFeedSearchHidden(boolean feed_search_hidden) {
        this.feed_search_hidden = feed_search_hidden;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public boolean isSupportRandomSamplePhoto() {
        return supportRandomSamplePhoto;
    }

    public void setSupportRandomSamplePhoto(boolean supportRandomSamplePhoto) {
        this.supportRandomSamplePhoto = supportRandomSamplePhoto;
    }

    public boolean canLogout() {
        return can_logout;
    }

    public void setCanLogout(boolean can_logout) {
        this.can_logout = can_logout;
    }

    public String getPreventUploadingMediaUntil() {
        return preventUploadingMediaUntil;
    }

    public void setPreventUploadingMediaUntil(String preventUploadingMediaUntil) {
        this.preventUploadingMediaUntil = preventUploadingMediaUntil;
    }

    public boolean isSupportOnOffUnlockFansByCoin() {
        return supportOnOffUnlockFansByCoin;
    }

    public void setSupportOnOffUnlockFansByCoin(boolean supportOnOffUnlockFansByCoin) {
        this.supportOnOffUnlockFansByCoin = supportOnOffUnlockFansByCoin;
    }

    /**
     * Returns the channel's warning popup settings list, or null when no channel settings are
     * loaded.
     */
    public ArrayList getChannelList() {
        if (channel_setting != null) {
            return channel_setting.getWarningPopupSettings();
        }
        return null;
    }

    /**
     * Null channel settings or a null direct-chat type make the channel invisible. The all_users
     * type makes it visible to everyone, and power_account_only makes it visible only while the
     * power account is active.
     */
    public boolean isChannelVisibleToAll() {
        return channel_setting != null && (channel_setting.getDirectChatType() != null) && (channel_setting.getDirectChatType().equalsIgnoreCase("all_users") || (!isPowerAccountExpired() && isPowerAccountOnly()));
    }

    /**
     * Reads channel_setting without a null check, so callers must first make sure channel settings
     * are present, as isChannelVisibleToAll does.
     */
    public boolean isPowerAccountOnly() {
        return channel_setting.getDirectChatType() != null && channel_setting.getDirectChatType().equalsIgnoreCase("power_account_only");
    }

    /**
     * Each toggle falls back to false when channel settings are absent, so missing settings
     * disable promo, reward, bonus and discount features alike.
     */
    public boolean isChannelPromoEnabled() {
        return channel_setting != null ? channel_setting.isPromoEnabled() : false;
    }

    public boolean isChannelRewardEnabled() {
        return channel_setting != null ? channel_setting.isRewardEnabled() : false;
    }

    public boolean isChannelBonusEnabled() {
        return channel_setting != null ? channel_setting.isBonusEnabled() : false;
    }

    public boolean isChannelDiscountEnabled() {
        return channel_setting != null ? channel_setting.isDiscountEnabled() : false;
    }

    public ScreenViewTracking getScreenViewTracking() {
        return screenViewTracking;
    }

    public void setScreenViewTracking(ScreenViewTracking screenViewTracking) {
        this.screenViewTracking = screenViewTracking;
    }

    public String getGoogleUserId() {
        return google_user_id;
    }

    public void setGoogleUserId(String google_user_id) {
        this.google_user_id = google_user_id;
    }

    public ArrayList<DiscountReward> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(ArrayList discounts) {
        this.discounts = discounts;
    }

    private int verifyProfilePhotoId;
    private int verifyProfileVideoId;
    private String activeMediaUntil;
    private boolean hasPurchased;
    private String powerAccountPackage;
    private String viewRewardVideoAt;
    private String fillRewardSurveyAt;

    public void setVerifyProfilePhotoId(int verifyProfilePhotoId) {
        this.verifyProfilePhotoId = verifyProfilePhotoId;
    }

    public void setVerifyProfileVideoId(int verifyProfileVideoId) {
        this.verifyProfileVideoId = verifyProfileVideoId;
    }

    public void setActiveMediaUntil(String activeMediaUntil) {
        this.activeMediaUntil = activeMediaUntil;
    }

    public void setHasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public void setPowerAccountPackage(String powerAccountPackage) {
        this.powerAccountPackage = powerAccountPackage;
    }

    public void setViewRewardVideoAt(String viewRewardVideoAt) {
        this.viewRewardVideoAt = viewRewardVideoAt;
    }

    public void setFillRewardSurveyAt(String fillRewardSurveyAt) {
        this.fillRewardSurveyAt = fillRewardSurveyAt;
    }

    /**
     * The class gives these two values getters only, so code that uses User changes them only by
     * obtaining a new User from JSON.
     */
    @SerializedName("inbox_token")
    private String inboxToken;
    @SerializedName("inbox_secret")
    private String inboxSecret;

    public String getInboxToken() {
        return inboxToken;
    }

    public String getInboxSecret() {
        return inboxSecret;
    }
}
