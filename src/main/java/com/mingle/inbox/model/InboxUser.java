/*
 * Profile of a chat participant as read from JSON: a numeric id, a separate inbox_user_id, display
 * fields, a match flag and a cache timestamp. The free-form userStatus string is turned into
 * yes/no answers by isBanned, isDeleted, isScammed and isSpammer, each a case-insensitive
 * comparison against a fixed word. getUserId, setUserId and getAvatarUrl are aliases for id and
 * profile_photo_url. Equality compares identity and display fields together with cache_time.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxUser implements Serializable {
    private int id;
    private String name;
    /**
     * Gson reads this from the JSON key is_verified.
     */
    @SerializedName("is_verified")
    private boolean verified;
    private String userStatus;
    private String user_identity;
    private String profile_photo_url;
    private int inbox_user_id;
    private boolean is_matched;
    /**
     * Compared in equals, so refreshing it makes this object unequal to an otherwise identical
     * copy.
     */
    private long cache_time;
    private static final String STATUS_BANNED = "banned";
    private static final String STATUS_DELETED = "deleted";
    private static final String STATUS_SCAMMED = "scammed";
    private static final String STATUS_SPAMMER = "spammer";

    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds, which is 30 minutes. This class stores cache_time
     * but never checks it against this limit itself.
     */
    public static final long VALID_CACHE_TIME_IN_MILLISECONDS = 30 * 60 * 1000;

    public long getCacheTime() {
        return cache_time;
    }

    public int getId() {
        return id;
    }

    public int getInboxUserId() {
        return inbox_user_id;
    }

    public String getProfilePhotoUrl() {
        return profile_photo_url;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares id, inbox_user_id, name, user_identity, profile_photo_url, is_matched and
        // cache_time, in that order. verified and userStatus are left out, so a user who becomes
        // banned still equals the earlier copy. Objects of any other type fall back to Object
        // identity.
        if (obj instanceof InboxUser) {
            if (!InboxUtils.areEqual(id,((InboxUser) obj).id)){
                return false;
            } else if (!InboxUtils.areEqual(inbox_user_id,((InboxUser) obj).inbox_user_id)){
                return false;
            } else if (!InboxUtils.areEqual(name,((InboxUser) obj).name)){
                return false;
            } else if (!InboxUtils.areEqual(user_identity,((InboxUser) obj).user_identity)){
                return false;
            } else if (!InboxUtils.areEqual(profile_photo_url,((InboxUser) obj).profile_photo_url)){
                return false;
            } else if (!InboxUtils.areEqual(is_matched,((InboxUser) obj).is_matched)){
                return false;
            } else if (!InboxUtils.areEqual(cache_time,((InboxUser) obj).cache_time)){
                return false;
            } return true;
        }
        return super.equals(obj);
    }

    public String getUserIdentity() {
        return user_identity;
    }

    public boolean isBanned() {
        // The constant is the receiver, so a null status gives false. The match ignores case, so
        // "Banned" and "BANNED" both count. The deleted, scammed and spammer checks work the same
        // way.
        return STATUS_BANNED.equalsIgnoreCase(userStatus);
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return STATUS_DELETED.equalsIgnoreCase(userStatus);
    }

    public boolean isScammed() {
        return STATUS_SCAMMED.equalsIgnoreCase(userStatus);
    }

    public boolean isSpammer() {
        return STATUS_SPAMMER.equalsIgnoreCase(userStatus);
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isMatched() {
        return is_matched;
    }

    public void setCacheTime(long cache_time) {
        this.cache_time = cache_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInboxUserId(int inbox_user_id) {
        this.inbox_user_id = inbox_user_id;
    }

    public void setMatched(boolean matched) {
        is_matched = matched;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePhotoUrl(String profile_photo_url) {
        this.profile_photo_url = profile_photo_url;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserIdentity(String user_identity) {
        this.user_identity = user_identity;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Reads the same field as getId, not inbox_user_id.
     */
    public int getUserId() {
        return id;
    }

    public void setUserId(int userId) {
        this.id = userId;
    }

    public String getAvatarUrl() {
        return profile_photo_url;
    }
}
