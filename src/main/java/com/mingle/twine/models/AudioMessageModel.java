/*
 * Keeps one audio message's fixed id and its url, both given at construction. Callers update a
 * state code and a playing progress through setters, while the file reference can only be read.
 */
package com.mingle.twine.models;

import androidx.annotation.Nullable;

import java.io.File;

public class AudioMessageModel {

    private final long id;

    @Nullable
    private String url;//the audio url

    @Nullable
    private File file;//the audio file

    /**
     * Stored as given; the class gives no meaning to its values.
     */
    private int state;

    private float progress;//the playing progress

    public AudioMessageModel(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public long getId() {
        return id;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }
}
