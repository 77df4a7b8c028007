/*
 * Represents a charm record that Gson fills from JSON using the snake_case field names and Room
 * stores keyed by id. setFromUser copies a FeedUser's name and picks a profile image through one
 * of two private pickers, chosen by its photo flag. Identity and content are kept apart: equals
 * and hashCode use only id, while isContentEqual compares the displayed fields and calls
 * hasSameSummary last. Timestamps stay as unparsed strings.
 */
package com.mingle.twine.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.utils.TwineUtils;

import java.io.Serializable;

@Entity
public class Charm implements Serializable {

    @PrimaryKey
    private int id;
    private int user_id;
    private int receiver_id;
    private String name;
    private String created_at;
    private String updated_at;
    private String latest_charmed_at;
    private String viewed_at;
    private String profile_photo_url;
    private int unviewed_charms_count;
    private String summary_message;
    private String message;
    private int received_rewardable_coins;
    private int rewardable_coins;
    @SerializedName("user_verified")
    private boolean userVerified;

    /**
     * Prefers the user's medium photo URL, then the large video thumbnail, taking each only if it
     * differs, ignoring case, from the stored profile_photo_url. Example: when the stored URL
     * already equals the medium photo URL and there is no video, the result is an empty string.
     */
    private String pickPhotoUrl(FeedUser user) {
        if (user.getPhoto() != null && !UserPhoto.safeMediumProfileUrl(user.getPhoto()).equalsIgnoreCase(profile_photo_url)) {
            return UserPhoto.safeMediumProfileUrl(user.getPhoto());
        } else if (user.getVideo() != null && !UserVideo.safeLargeThumbnailUrl(user.getVideo()).equalsIgnoreCase(profile_photo_url)) {
            return UserVideo.safeLargeThumbnailUrl(user.getVideo());
        } else {
            return "";
        }
    }

    /**
     * Follows the same order as pickPhotoUrl but starts with the small photo URL. The video branch
     * is identical, so the two pickers differ only in the photo branch.
     */
    private String pickAlternatePhotoUrl(FeedUser user) {
        if (user.getPhoto() != null && !UserPhoto.safeSmallProfileUrl(user.getPhoto()).equalsIgnoreCase(profile_photo_url)) {
            return UserPhoto.safeSmallProfileUrl(user.getPhoto());
        } else if (user.getVideo() != null && !UserVideo.safeLargeThumbnailUrl(user.getVideo()).equalsIgnoreCase(profile_photo_url)) {
            return UserVideo.safeLargeThumbnailUrl(user.getVideo());
        } else {
            return "";
        }
    }

    public void setReceivedRewardableCoins(int receivedRewardableCoins) {
        received_rewardable_coins = receivedRewardableCoins;
    }

    public void setReceiverId(int receiverId) {
        receiver_id = receiverId;
    }

    public void setRewardableCoins(int anInt) {
        this.rewardable_coins = anInt;
    }

    public void setSummaryMessage(String summaryMessage) {
        this.summary_message = summaryMessage;
    }

    public void setUnviewedCharmsCount(int unviewedCharmsCount) {
        this.unviewed_charms_count = unviewedCharmsCount;
    }

    /**
     * Dates are stored as the given strings; no format is checked.
     */
    public void setUpdatedAt(String updatedDate) {
        this.updated_at = updatedDate;
    }

    public void setUserVerified(boolean verified) {
        userVerified = verified;
    }

    public void setUserId(int userId) {
        user_id = userId;
    }

    public void setViewedAt(String viewedDate) {
        this.viewed_at = viewedDate;
    }

    /**
     * A null user leaves the charm unchanged. Otherwise name is overwritten, and profile_photo_url
     * is replaced even when the picker returns an empty string.
     */
    public void setFromUser(FeedUser user, boolean photo) {
        if (user == null) {
            return;
        }
        name = user.getName();
        if (photo) {
            profile_photo_url = pickPhotoUrl(user);
        } else {
            profile_photo_url = pickAlternatePhotoUrl(user);
        }
    }

    /**
     * oldItem must be non-null, because its fields are read directly before hasSameSummary reaches
     * its own null check. id, user_id, receiver_id, message, updated_at and userVerified are not
     * compared, so a change to any of them alone still counts as equal content.
     */
    public boolean isContentEqual(Charm oldItem) {
        return TwineUtils.areEqual(name, oldItem.name)
                && TwineUtils.areEqual(viewed_at, oldItem.viewed_at)
                && TwineUtils.areEqual(profile_photo_url, oldItem.profile_photo_url)
                && TwineUtils.areEqual(created_at, oldItem.created_at)
                && received_rewardable_coins == oldItem.received_rewardable_coins
                && TwineUtils.areEqual(latest_charmed_at, oldItem.latest_charmed_at)
                && rewardable_coins == oldItem.rewardable_coins
                && unviewed_charms_count == oldItem.unviewed_charms_count
                && hasSameSummary(oldItem);
    }

    public String getCreatedAt() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getLatestCharmedAt() {
        return latest_charmed_at;
    }

    /**
     * Two charms with the same id are equal whatever their other fields hold. An instance of any
     * Charm subclass can also match, because the check uses instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Charm))
            return false;
        return id == ((Charm) obj).getId();
    }

    /**
     * Returns id directly, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getProfilePhotoUrl() {
        return profile_photo_url;
    }

    public String getName() {
        return name;
    }

    public int getReceivedRewardableCoins() {
        return received_rewardable_coins;
    }

    public int getReceiverId() {
        return receiver_id;
    }

    public int getRewardableCoins() {
        return rewardable_coins;
    }

    public String getSummaryMessage() {
        return summary_message;
    }

    public int getUnviewedCharmsCount() {
        return unviewed_charms_count;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public int getUserId() {
        return user_id;
    }

    public String getViewedAt() {
        return viewed_at;
    }

    /**
     * A null oldItem gives false rather than an exception.
     */
    public boolean hasSameSummary(Charm oldItem) {
        if (oldItem != null) {
            return TwineUtils.areEqual(summary_message, oldItem.getSummaryMessage());
        }
        return false;
    }

    public boolean isUserVerified() {
        return userVerified;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatestCharmedAt(String latestDate) {
        this.latest_charmed_at = latestDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profile_photo_url = profilePhotoUrl;
    }
}
