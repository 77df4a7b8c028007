/*
 * Base model for a user's photo or video. It holds an id, which is both the Room primary key and
 * the only field used for equality, plus a response note and local URL and path strings.
 */
package com.mingle.twine.models;

import androidx.room.PrimaryKey;

import java.util.Objects;

public class UserMedia {

    public static final String APPROVED = "approved";
    public static final String UNAPPROVED = "unapproved";
    public static final String UNAVAILABLE = "unavailable";
    public static final String BANNED = "banned";

    @PrimaryKey
    protected int id;
    protected String response_note;
    /**
     * Starts as "" rather than null.
     */
    protected String localUrl = "";

    public int getId() {
        return id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getResponseNote() {
        return response_note;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setResponseNote(String response_note) {
        this.response_note = response_note;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a photo and a video with the same id are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        UserMedia userMedia = (UserMedia) o;

        return id == userMedia.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id, which matches equals.
        return Objects.hash(id);
    }

    /**
     * Marked transient, so Gson skips it when serializing or parsing.
     */
    private transient String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
