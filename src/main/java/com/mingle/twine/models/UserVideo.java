/*
 * Video model with a large thumbnail URL, a full URL, a status, a name and a download id, filled
 * from JSON and stored with Room. safeLargeThumbnailUrl and safeFullUrl return "" instead of null
 * when the video is missing or the URL is empty.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity
public class UserVideo extends UserMedia {

    @ColumnInfo
    @SerializedName("large_thumbnail_url")
    private String largeThumbnailUrl;
    @ColumnInfo
    @SerializedName("full_url")
    private String fullUrl;
    @ColumnInfo
    @SerializedName("video_status")
    private String video_status;
    private String name;
    /**
     * An int, so it reads 0 until set from the "download_id" key.
     */
    @ColumnInfo
    @SerializedName("download_id")
    private int downloadId;

    public static String safeLargeThumbnailUrl(UserVideo video) {
        if (video == null || TextUtils.isEmpty(video.getLargeThumbnailUrl())) {
            return "";
        }
        return video.getLargeThumbnailUrl();
    }

    public static String safeFullUrl(UserVideo video) {
        if (video == null || TextUtils.isEmpty(video.getFullUrl())) {
            return "";
        }
        return video.getFullUrl();
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public String getLargeThumbnailUrl() {
        return largeThumbnailUrl;
    }

    public String getName() {
        return name;
    }

    public String getVideoStatus() {
        return video_status;
    }

    public void setVideoStatus(String video_status) {
        this.video_status = video_status;
    }
}
