/*
 * Gson model for a media attachment with url, thumbnail_url and duration from JSON, plus state and
 * progress that exist only in memory. getVideoUrl is an alias for url, and equals compares just
 * the three JSON fields.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxMediaInfo implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("duration")
    private int duration;
    /**
     * transient keeps state and progress out of Java serialization and out of Gson by default, so
     * they come back as 0 after a round trip.
     */
    private transient int state;
    private transient int progress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Ignores state and progress, so two infos for the same media at different progress compare
     * equal; other types fall back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InboxMediaInfo) {
            return InboxUtils.areEqual(url, ((InboxMediaInfo) obj).url)
                    && InboxUtils.areEqual(thumbnailUrl, ((InboxMediaInfo) obj).thumbnailUrl)
                    && duration == ((InboxMediaInfo) obj).duration;
        }
        return super.equals(obj);
    }
}
