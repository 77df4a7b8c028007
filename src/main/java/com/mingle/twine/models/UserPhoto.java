/*
 * Photo model with large, medium and small profile URLs, a name and a status string. It is stored
 * with Room and filled from the JSON keys given in @SerializedName. The static safe helpers let
 * callers read a URL without null checks on the photo or the field.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity
public class UserPhoto extends UserMedia {

    @ColumnInfo
    @SerializedName("large_profile_url")
    private String largeProfileUrl;
    @ColumnInfo
    @SerializedName("medium_profile_url")
    private String mediumProfileUrl;
    @ColumnInfo
    @SerializedName("small_profile_url")
    private String smallProfileUrl;
    private String name;
    private String photo_status;

    /**
     * Returns "" when the photo is null or its URL is null or empty, so callers never get null.
     * Otherwise it returns the stored URL unchanged.
     */
    public static String safeLargeProfileUrl(UserPhoto photo) {
        if (photo == null || TextUtils.isEmpty(photo.getLargeProfileUrl())) {
            return "";
        }
        return photo.getLargeProfileUrl();
    }

    /**
     * Applies the same null-and-empty rule to the medium URL.
     */
    public static String safeMediumProfileUrl(UserPhoto photo) {
        if (photo == null || TextUtils.isEmpty(photo.getMediumProfileUrl())) {
            return "";
        }
        return photo.getMediumProfileUrl();
    }

    /**
     * Applies the same null-and-empty rule to the small URL.
     */
    public static String safeSmallProfileUrl(UserPhoto photo) {
        if (photo == null || TextUtils.isEmpty(photo.getSmallProfileUrl())) {
            return "";
        }
        return photo.getSmallProfileUrl();
    }

    public String getLargeProfileUrl() {
        return largeProfileUrl;
    }

    public String getMediumProfileUrl() {
        return mediumProfileUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhotoStatus() {
        return photo_status;
    }

    public String getSmallProfileUrl() {
        return smallProfileUrl;
    }

    public void setPhotoStatus(String photo_status) {
        this.photo_status = photo_status;
    }

    public void setSmallProfileUrl(String smallProfileUrl) {
        this.smallProfileUrl = smallProfileUrl;
    }
}
