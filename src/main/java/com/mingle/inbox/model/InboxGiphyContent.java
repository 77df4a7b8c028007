/*
 * Gson model for a GIF attachment with an id and two URLs. getUrl returns the original URL, and
 * equals compares all three fields through InboxUtils.areEqual.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxGiphyContent implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("original_url")
    private String originalUrl;
    @SerializedName("preview_url")
    private String previewUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Alias for originalUrl; the preview URL is only reachable through getPreviewUrl.
     */
    public String getUrl() {
        return originalUrl;
    }

    /**
     * Matches only when id, originalUrl and previewUrl all compare equal; for any other type it
     * falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InboxGiphyContent) {
            return InboxUtils.areEqual(id, ((InboxGiphyContent) obj).id)
                    && InboxUtils.areEqual(originalUrl, ((InboxGiphyContent) obj).originalUrl)
                    && InboxUtils.areEqual(previewUrl, ((InboxGiphyContent) obj).previewUrl);
        }
        return super.equals(obj);
    }
}
