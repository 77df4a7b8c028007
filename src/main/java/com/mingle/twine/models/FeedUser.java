/*
 * Holds one user profile as a Room entity keyed by id, filled from JSON through the Gson key names
 * on its fields. The media getters find the primary photo and video in two ways: from the stored
 * primary objects, or by matching the primary ids against the photo and video lists.
 * interleaveFeedUsers relies on hasPrimaryVideo and hasPrimaryPhoto to reorder a batch of these
 * profiles. The like and say-hi flags live in one lazily created InteractionInfo that setters and
 * readers share. Status checks compare user_status case-insensitively against fixed strings, and
 * equals rests on id, inbox user id and name.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

@Entity
public class FeedUser {
    public static final int SAY_HI_COUNT_MAX = 10;
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    public static final long VALID_CACHE_TIME_IN_MILLISECONDS = 30/* mins */ * 60 * 1000;
    /**
     * These four are matched against user_status with equalsIgnoreCase, so "BANNED" or "Banned"
     * also count, and a null status matches none of them.
     */
    private static final String STATUS_BANNED = "banned";
    private static final String STATUS_DELETED = "deleted";
    private static final String STATUS_SPAMMER = "spammer";
    private static final String STATUS_SCAMMED = "scammed";

    /**
     * Room primary key, and also the first field compared in equals.
     */
    @PrimaryKey
    private int id;
    private int inbox_user_id;
    private String name;
    private String location;
    private String gender;
    private int year_of_birth;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserPhoto> photos;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserVideo> videos;
    /**
     * Zero means no primary photo is chosen: getPrimaryMediaUrl skips the photo branch at 0, and
     * findPrimaryPhoto looks for the photo whose id equals this value.
     */
    private int primary_photo_id = 0;
    /**
     * Kept apart from primary_photo_id, and the two are not kept in step here; hasPrimaryPhoto,
     * getPrimaryPhoto, getPrimaryMediaPath and getMediaList read this object, not the id.
     */
    @ColumnInfo
    @TypeConverters
    private UserPhoto primary_photo;
    private int primary_video_id = 0;
    @ColumnInfo
    @TypeConverters
    private UserVideo primary_video;
    @ColumnInfo
    @TypeConverters
    private UserSetting user_setting;
    /**
     * Raw status string read by isBanned, isDeleted, isSpammer and isScammed.
     */
    private String user_status;
    @SerializedName("is_verified")
    private boolean verified;

    @SerializedName("body_type")
    private String bodyType;
    @SerializedName("zodiac")
    private String zodiac;
    @SerializedName("have_children")
    private String haveChildren;
    @SerializedName("want_children")
    private String wantChildren;
    @SerializedName("height_inches")
    private float heightInches;
    @SerializedName("height_cm")
    private float heightCm;
    @SerializedName("looking_for")
    private String lookingFor;
    @SerializedName("marital_status")
    private String maritalStatus;

    @SerializedName("questions_and_answers")
    @TypeConverters
    private ArrayList<UserQuestionAnswer> questionsAndAnswers = new ArrayList<>();

    private long loadedTime;
    private long cacheTime;
    private String religion;
    @SerializedName("dietary_preference")
    private String dietaryPreference;
    @SerializedName("drink")
    private String drink;
    @SerializedName("sleeping_habit")
    private String sleepingHabit;
    @SerializedName("smoke")
    private String smoke;
    @SerializedName("exercise")
    private String exercise;
    @SerializedName("education")
    private String education;
    @SerializedName("occupation")
    private String profession;
    @SerializedName("test_mode_info")
    @TypeConverters
    private TestModeInfo testModeInfo;
    @SerializedName("personality_type")
    private String personalityType;
    /**
     * Read from the JSON key about_you.
     */
    @SerializedName("about_you")
    private String aboutMe;
    @SerializedName("labels")
    @TypeConverters
    private ArrayList<UserTag> tags;
    private boolean isWatched;
    /**
     * Not persisted by Room, so an object read back from the database starts with this flag false.
     */
    @Ignore
    private boolean isTempObject;
    @SerializedName("unlock_fan_visible")
    private boolean unlockFanVisible;
    @SerializedName("unlock_who_viewed_me_visible")
    private boolean unlockViewedMeVisible;
    private boolean is_matched;
    private boolean unview_feed;
    private boolean isLoading;
    private boolean isFooter;
    private boolean isHeader;
    private boolean isFlagged = false;
    private boolean reminded;
    /**
     * Created on demand by setLiked and setCharmed; the readers treat null as
     * not liked and not said hi.
     */
    @SerializedName("interaction_info")
    @TypeConverters
    private InteractionInfo interactionInfo;


    @SerializedName("i_am_here_for")
    @TypeConverters
    private ArrayList<String> iAmHereFor = new ArrayList<>();

    @SerializedName("ispeak_languages")
    @TypeConverters
    private ArrayList<String> languagesIKnow;

    @SerializedName("love_languages")
    @TypeConverters
    private ArrayList<String> loveLanguages;

    @SerializedName("interested_ins")
    @TypeConverters
    private ArrayList<String> interestedIns;

    @SerializedName("ethnicities_info")
    @TypeConverters
    private ArrayList<String> ethnicities;

    @SerializedName("favorite_pets")
    @TypeConverters
    private ArrayList<String> favoritePets;

    /**
     * Reorders a new batch so video users are spread among non-video users. While more than two
     * non-video users remain, it places two non-video users and then one video user; leftover
     * non-video users go at the end. allUsers, the list the batch follows, decides whether one
     * non-video user is placed first. Example with N1..N5, V1, V2 and no lead: N1 N2 V1 N3 N4 V2
     * N5.
     */
    public static ArrayList interleaveFeedUsers(ArrayList<FeedUser> newUsers, ArrayList<FeedUser> allUsers) {
        ArrayList<FeedUser> orgFeedUsers = newUsers;
        // Used both as the result capacity and as how far back allUsers is searched.
        final int count = newUsers.size();
        final LinkedList<FeedUser> nonVideoUsers = new LinkedList<FeedUser>();
        final LinkedList<FeedUser> videoUsers = new LinkedList<FeedUser>();

        // Any user with a primary video goes to the video queue, even if they also have a primary
        // photo.
        for (int i = 0; i < newUsers.size(); i++) {
            if (newUsers.get(i).hasPrimaryVideo()) {
                videoUsers.add(newUsers.get(i));
            } else {
                nonVideoUsers.add(newUsers.get(i));
            }
        }

        // With nothing to interleave, the caller gets newUsers itself, not a copy.
        if (nonVideoUsers.isEmpty() || videoUsers.isEmpty()) {
            return orgFeedUsers;
        }

        boolean startWithNonVideo = false;
        // A lead non-video user is considered only when the existing list has more than two users
        // and ends with a primary-photo user.
        if (allUsers != null && allUsers.size() > 2 && allUsers.get(allUsers.size() - 1).hasPrimaryPhoto()) {
            // The tail is a video user followed by a photo user, so the batch starts with a
            // non-video user.
            if (allUsers.get(allUsers.size() - 2).hasPrimaryVideo()) {
                startWithNonVideo = true;
            } else if (allUsers.size() >= count) {
                // look back through the last users for a photo user directly after a video user
                Stack<FeedUser> preUsers = new Stack<>();
                // The last count users are pushed in order, so pop returns the newest first. They
                // are then popped two at a time with no overlap: (last, second last), then (third
                // last, fourth last), and so on.
                preUsers.addAll(allUsers.subList(allUsers.size() -  count, allUsers.size()));
                while (!preUsers.isEmpty()) {
                    FeedUser lastUser = preUsers.pop();
                    FeedUser secondLastUser = null;

                    if (!preUsers.isEmpty()) {
                        secondLastUser = preUsers.pop();
                    }

                    // The first pair whose newer member has a video settles the flag as false. A
                    // photo user whose older pair member has a video settles it as true. Otherwise
                    // scanning goes on, and if no pair decides, the flag stays false.
                    if (lastUser.hasPrimaryVideo()) {
                        startWithNonVideo = false;
                        break;
                    } else if (lastUser.hasPrimaryPhoto() && (secondLastUser != null) && secondLastUser.hasPrimaryVideo()) {
                        startWithNonVideo = true;
                        break;
                    }
                }
            }
        }

        final ArrayList<FeedUser> siftedUsers = new ArrayList<>(count);

        // poll cannot return null here, because the empty check above guarantees at least one
        // non-video user.
        if (startWithNonVideo) {
            siftedUsers.add(nonVideoUsers.poll());
        }

        while (!videoUsers.isEmpty()) {
            // Strictly more than two are needed, so with exactly two left the remaining video
            // users go back to back. For example, N1 N2 with V1 V2 gives V1 V2 N1 N2.
            if (nonVideoUsers.size() > 2) {
                siftedUsers.add(nonVideoUsers.poll());
                siftedUsers.add(nonVideoUsers.poll());
            }
            siftedUsers.add(videoUsers.poll());
        }
        // Non-video users not yet placed go to the end in their original order.
        siftedUsers.addAll(nonVideoUsers);
        return siftedUsers;
    }

    /**
     * Linear search of photos for the entry whose id equals primary_photo_id, skipping null
     * entries. Returns null when the list is null or nothing matches, and unlike primary_photo the
     * result always comes from the photos list.
     */
    private UserPhoto findPrimaryPhoto() {
        if (photos != null) {
            for (UserPhoto photo : photos) {
                if (photo != null && photo.getId() == primary_photo_id) {
                    return photo;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findPrimaryPhoto, over videos with primary_video_id.
     */
    private UserVideo findPrimaryVideo() {
        if (videos != null) {
            for (UserVideo video : videos) {
                if (video != null && video.getId() == primary_video_id) {
                    return video;
                }
            }
        }
        return null;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Takes a raw list, so the element type is not checked at compile time; the other raw-list
     * setters behave the same.
     */
    public void setEthnicities(ArrayList ethnicities) {
        this.ethnicities = ethnicities;
    }

    /**
     * Prefers the stored primary video's large thumbnail, then the stored primary photo's small
     * profile URL, else the empty string. This order is the reverse of getPrimaryMediaUrl, which
     * tries the photo first and matches by id.
     */
    public String getPrimaryMediaPath() {
        if (primary_video != null) {
            return primary_video.getLargeThumbnailUrl();
        }
        if (primary_photo != null) {
            return primary_photo.getSmallProfileUrl();
        }
        return "";
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public ArrayList<String> getLoveLanguages() {
        return loveLanguages;
    }

    public void setFavoritePets(ArrayList favoritePets) {
        this.favoritePets = favoritePets;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setFlagged(boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    /**
     * Never returns null: a null or empty name becomes the empty string.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public String getPersonalityType() {
        return personalityType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<UserPhoto> getPhotos() {
        return photos;
    }

    public void setHaveChildren(String haveChildren) {
        this.haveChildren = haveChildren;
    }

    public UserPhoto getPrimaryPhoto() {
        return primary_photo;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public int getPrimaryPhotoId() {
        return primary_photo_id;
    }

    public void setHeightCm(float heightCm) {
        this.heightCm = heightCm;
    }

    public UserVideo getPrimaryVideo() {
        return primary_video;
    }

    public void setHeightInches(float heightInches) {
        this.heightInches = heightInches;
    }

    public int getPrimaryVideoId() {
        return primary_video_id;
    }

    public void setIAmHereFor(ArrayList iAmHereFor) {
        this.iAmHereFor = iAmHereFor;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Changing id changes both the Room key and the result of equals.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return id;
    }

    public void setUserId(int userId) {
        this.id = userId;
    }

    public UserPhoto getPhoto() {
        return findPrimaryPhoto();
    }

    public UserVideo getVideo() {
        return findPrimaryVideo();
    }

    public ArrayList<UserQuestionAnswer> getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }

    public void setInboxUserId(int inbox_user_id) {
        this.inbox_user_id = inbox_user_id;
    }

    public String getReligion() {
        return religion;
    }

    public void setInteractionInfo(InteractionInfo interactionInfo) {
        this.interactionInfo = interactionInfo;
    }

    public InteractionInfo getInteractionType() {
        return interactionInfo;
    }

    public void setInteractionType(InteractionInfo interactionInfo) {
        this.interactionInfo = interactionInfo;
    }

    public String getSleepingHabit() {
        return sleepingHabit;
    }

    public void setInterestedIns(ArrayList interestedIns) {
        this.interestedIns = interestedIns;
    }

    /**
     * Photo first: when primary_photo_id is non-zero and the matching photo gives a non-empty
     * small profile URL, that URL is returned. Otherwise the same test runs on the primary video's
     * large thumbnail, and failing both the result is the empty string. Each branch searches its
     * list twice, once to test and once to return.
     */
    public String getPrimaryMediaUrl() {
        if (getPrimaryPhotoId() != 0 && !TextUtils.isEmpty(UserPhoto.safeSmallProfileUrl(findPrimaryPhoto()))) {
            return UserPhoto.safeSmallProfileUrl(findPrimaryPhoto());

        } else if (getPrimaryVideoId() != 0 && !TextUtils.isEmpty(UserVideo.safeLargeThumbnailUrl(findPrimaryVideo()))) {
            return UserVideo.safeLargeThumbnailUrl(findPrimaryVideo());
        }
        return "";
    }

    public void setMatched(boolean matched) {
        is_matched = matched;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setLanguagesIKnow(ArrayList languagesIKnow) {
        this.languagesIKnow = languagesIKnow;
    }

    public ArrayList<UserTag> getTags() {
        return tags;
    }

    /**
     * Sets the liked flag, creating interactionInfo first if absent, so isLiked reads
     * the value back afterwards.
     */
    public void setLiked(boolean isFlagged) {
        if (this.interactionInfo == null) {
            interactionInfo = new InteractionInfo();
        }
        interactionInfo.setLiked(isFlagged);
    }

    public TestModeInfo getTestModeInfo() {
        return testModeInfo;
    }

    public void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    /**
     * Videos are added first, with the primary video at the front and left out of the rest by id.
     * Then the primary photo is inserted at index 0, ahead of the primary video, and the other
     * photos are appended. Example: photos P1, P2 with primary P2 and videos V1, V2 with primary
     * V1 give P2, V1, V2, P1. Without a primary, the whole list is added as is, null entries
     * included.
     */
    public List getMediaList() {
        List<UserMedia> userMedia = new ArrayList<>();
        if (!CollectionUtils.isEmpty(videos)) {
            int videoCount = videos.size();
            UserMedia primaryVideo = getPrimaryVideo();
            if (primaryVideo != null) {
                userMedia.add(0, primaryVideo);
                for (int i = 0; i < videoCount; i++) {
                    // Null entries are skipped, and any video with the primary's id is left out so
                    // it is not listed twice.
                    if (null != videos.get(i) && videos.get(i).getId() != primaryVideo.getId()) {
                        userMedia.add(videos.get(i));
                    }
                }
            } else {
                userMedia.addAll(videos);
            }
        }

        if (!CollectionUtils.isEmpty(photos)) {
            int photoCount = photos.size();
            UserMedia primaryPhoto = getPrimaryPhoto();
            if (primaryPhoto != null) {
                userMedia.add(0, primaryPhoto);
                for (int i = 0; i < photoCount; i++) {
                    if (null != photos.get(i) && photos.get(i).getId() != primaryPhoto.getId()) {
                        userMedia.add(photos.get(i));
                    }
                }
            } else {
                userMedia.addAll(photos);
            }
        }
        return userMedia;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public UserSetting getUserSetting() {
        return user_setting;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUserStatus() {
        return user_status;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public ArrayList<UserVideo> getVideos() {
        return videos;
    }

    public void setLoveLanguages(ArrayList loveLanguages) {
        this.loveLanguages = loveLanguages;
    }

    public String getWantChildren() {
        return wantChildren;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getYearOfBirth() {
        return year_of_birth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setPersonalityType(String personalityType) {
        this.personalityType = personalityType;
    }

    /**
     * False when user_status is null, since equalsIgnoreCase(null) returns false.
     */
    public boolean isBanned() {
        return STATUS_BANNED.equalsIgnoreCase(user_status);
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    /**
     * Compares displayed fields and interaction state but not id, reading the raw name rather than
     * getName. other must be non-null, because its fields are read directly.
     */
    public boolean isSameProfile(FeedUser other) {
        return TwineUtils.areEqual(this.name, other.name) &&
                this.year_of_birth == other.year_of_birth &&
                TwineUtils.areEqual(this.location, other.location) &&
                TwineUtils.areEqual(this.interactionInfo, other.interactionInfo) &&
                TwineUtils.areEqual(this.unlockFanVisible, other.unlockFanVisible) &&
                TwineUtils.areEqual(this.unlockViewedMeVisible, other.unlockViewedMeVisible);
    }

    public boolean isDeleted() {
        return STATUS_DELETED.equalsIgnoreCase(user_status);
    }

    public void setPrimaryPhoto(UserPhoto photo) {
        this.primary_photo = photo;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public void setPrimaryPhotoId(int photoId) {
        this.primary_photo_id = photoId;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setPrimaryVideo(UserVideo video) {
        this.primary_video = video;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setPrimaryVideoId(int videoId) {
        this.primary_video_id = videoId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof FeedUser)) {
            return false;
        }
        FeedUser user = (FeedUser) obj;
        // Two users are equal when id, inbox user id and name match; no other profile fields or
        // media are compared.
        return this.id == user.getId()
                && this.inbox_user_id == user.getInboxUserId()
                && TwineUtils.areEqual(getName(), user.getName());
    }

    /**
     * Uses the difference of calendar years only; the month and day of birth are not taken into
     * account.
     */
    public int getAge() {
        return Calendar.getInstance().get(Calendar.YEAR) - this.year_of_birth;
    }

    /**
     * Reads the liked flag, treating a missing InteractionInfo as false.
     */
    public boolean isLiked() {
        return interactionInfo != null
                ? interactionInfo.getLiked()
                : false;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBodyType() {
        return bodyType;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setQuestionsAndAnswers(ArrayList questionsAndAnswers) {
        this.questionsAndAnswers = questionsAndAnswers;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * True only when the photos list is non-null and primary_photo is set. It does not check that
     * primary_photo is in the list, and primary_photo_id is not consulted.
     */
    public boolean hasPrimaryPhoto() {
        return getPhotos() != null && getPrimaryPhoto() != null;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getDietaryPreference() {
        return dietaryPreference;
    }

    public boolean isReminded() {
        return reminded;
    }

    public void setReminded(boolean reminded) {
        this.reminded = reminded;
    }

    /**
     * Returns location unless it is null or empty, in which case loc is returned.
     */
    public String getLocationOrDefault(String loc) {
        return !TextUtils.isEmpty(getLocation()) ? getLocation() : loc;
    }

    /**
     * Reads the say-hi flag written by setCharmed, and is false when no InteractionInfo
     * exists.
     */
    public boolean isSaidHi() {
        return interactionInfo != null
                ? interactionInfo.getSaidHi()
                : false;
    }

    /**
     * Creates interactionInfo if needed, then records the say-hi flag on the same object that
     * setLiked uses.
     */
    public void setCharmed(boolean isSaidHi) {
        if (this.interactionInfo == null) {
            interactionInfo = new InteractionInfo();
        }
        interactionInfo.setSaidHi(isSaidHi);
    }

    public String getDrink() {
        return drink;
    }

    public boolean isScammed() {
        return STATUS_SCAMMED.equalsIgnoreCase(user_status);
    }

    public void setSleepingHabit(String sleepingHabit) {
        this.sleepingHabit = sleepingHabit;
    }

    public String getEducation() {
        return education;
    }

    public boolean isSpammer() {
        return STATUS_SPAMMER.equalsIgnoreCase(user_status);
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public ArrayList<String> getEthnicities() {
        return ethnicities;
    }

    public boolean isTempObject() {
        return isTempObject;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public String getExercise() {
        return exercise;
    }

    public boolean isUnlockFanVisible() {
        return unlockFanVisible;
    }

    public void setTempObject(boolean tempObject) {
        isTempObject = tempObject;
    }

    public ArrayList<String> getFavoritePets() {
        return favoritePets;
    }

    public boolean isUnlockViewedMeVisible() {
        return unlockViewedMeVisible;
    }

    public void setTestModeInfo(TestModeInfo testModeInfo) {
        this.testModeInfo = testModeInfo;
    }

    public String getGender() {
        return gender;
    }

    public boolean isUnviewFeed() {
        return unview_feed;
    }

    public void setUnlockFanVisible(boolean unlockFanVisible) {
        this.unlockFanVisible = unlockFanVisible;

    }

    public String getHaveChildren() {
        return haveChildren;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setUnlockViewedMeVisible(boolean unlockViewedMeVisible) {
        this.unlockViewedMeVisible = unlockViewedMeVisible;
    }

    public float getHeightCm() {
        return heightCm;
    }

    /**
     * Same rule as hasPrimaryPhoto: the videos list must be non-null and primary_video must be
     * set. interleaveFeedUsers uses this to split a batch.
     */
    public boolean hasPrimaryVideo() {
        return getVideos() != null && getPrimaryVideo() != null;
    }

    public void setUnviewFeed(boolean unview_feed) {
        this.unview_feed = unview_feed;
    }

    public float getHeightInches() {
        return heightInches;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.user_setting = userSetting;
    }

    public ArrayList<String> getIAmHereFor() {
        return iAmHereFor;
    }

    public boolean isMatched() {
        return is_matched;
    }

    public void setUserStatus(String userStatus) {
        this.user_status = userStatus;
    }

    public int getId() {
        return id;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getInboxUserId() {
        return inbox_user_id;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    public InteractionInfo getInteractionInfo() {
        return interactionInfo;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setWantChildren(String wantChildren) {
        this.wantChildren = wantChildren;
    }

    public ArrayList<String> getInterestedIns() {
        return interestedIns;
    }

    public void setDietaryPreference(String dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public ArrayList<String> getLanguagesIKnow() {
        return languagesIKnow;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.year_of_birth = yearOfBirth;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public static ArrayList<FeedUser> arrangeFeeds(List<FeedUser> feeds, List<FeedUser> currentFeeds) {
        ArrayList<FeedUser> result = new ArrayList<>(feeds.size());
        for (FeedUser feed : feeds) {
            boolean exists = false;
            for (FeedUser added : result) {
                if (feed == null || added.getId() == feed.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists && feed != null) {
                result.add(feed);
            }
        }
        return result;
    }

    private boolean online;
    private String lastActive;
    private String lastSeen;
    private boolean viewed;
    private boolean read;

    public boolean isCached() {
        return cacheTime > 0;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Ignore
    private boolean isProfileTab;

    public void setProfileTab(boolean profileTab) {
        isProfileTab = profileTab;
    }

    @Ignore
    private boolean isMeetCandidate;

    @Ignore
    private boolean isSkipped;

    @Ignore
    private boolean isInteracted;

    public void setMeetCandidate(boolean meetCandidate) {
        isMeetCandidate = meetCandidate;
    }

    public void setSkipped(boolean skipped) {
        isSkipped = skipped;
    }

    public void setInteracted(boolean interacted) {
        isInteracted = interacted;
    }

    public boolean isSuspended() {
        return "suspended".equalsIgnoreCase(user_status);
    }

    public boolean isInactive() {
        return "inactive".equalsIgnoreCase(user_status);
    }

    private transient boolean messaged;

    public void setMessaged(boolean messaged) {
        this.messaged = messaged;
    }

    @Ignore
    @SerializedName("hidden")
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
