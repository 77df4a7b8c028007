package com.mingle.twine.gallery.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Holds one media file from the gallery query. Its content Uri is fixed in the constructor from
 * the MIME type: images use the MediaStore images collection, videos the video collection, and
 * anything else the general external files collection.
 */
public class Item {

    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;
    private final long dateModified;
    private final Uri uri;

    public Item(long id, String mimeType, long size, long duration, long dateModified) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.dateModified = dateModified;
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        // For example, MIME type "video/mp4" with id 42 gives the external video content Uri with
        // 42 appended.
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    public Uri getContentUri() {
        return uri;
    }

    public long getDateModified() {
        return dateModified;
    }

    public boolean isImage() {
        // A null MIME type counts as neither image nor video, so such an item gets the
        // files-collection Uri.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        // GIFs also pass isImage, so they use the images collection.
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
