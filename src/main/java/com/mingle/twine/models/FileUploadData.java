/*
 * Stores one pending upload as a Room row keyed by file name. Each row holds the local path, a
 * list of S3PreSignedPost objects, the screen name it came from, and a type taken from the
 * constants below. The class is also Serializable, so the whole object can be written out as one
 * value.
 */
package com.mingle.twine.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.mingle.global.model.response.S3PreSignedPost;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class FileUploadData implements Serializable {
    /**
     * Values stored in type.
     */
    public static final int PHOTO_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int VERIFY_PHOTO_TYPE = 3;

    /**
     * A plain column, not the key; rows are identified by filename.
     */
    private int id;
    /**
     * Room requires a non-null primary key, so the field starts as an empty string rather than
     * null.
     */
    @NonNull
    @PrimaryKey
    private String filename = "";
    private String localPath;
    @ColumnInfo
    @TypeConverters
    private ArrayList<S3PreSignedPost> s3PreSignedPosts;
    private String fromScreen;
    private int type;

    public String getFilename() {
        return filename;
    }

    public String getFromScreen() {
        return fromScreen;
    }

    public int getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ArrayList<S3PreSignedPost> getS3PreSignedPosts() {
        return s3PreSignedPosts;
    }

    public int getType() {
        return type;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFromScreen(String fromScreen) {
        this.fromScreen = fromScreen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setS3PreSignedPosts(ArrayList S3PreSignedPosts) {
        this.s3PreSignedPosts = S3PreSignedPosts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
