/*
 * Holds an attached photo's URL, read from the JSON key photo_url. Equality compares only that
 * URL, and getPhotoUrl and getUrl return the same field.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxPhotoInfo implements Serializable {
    @SerializedName("photo_url")
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InboxPhotoInfo) {
            return InboxUtils.areEqual(photoUrl, ((InboxPhotoInfo) obj).photoUrl);
        }
        // Objects of any other type fall back to Object identity, which gives false.
        return super.equals(obj);
    }

    public String getUrl() {
        return photoUrl;
    }
}
