/*
 * Holds one gallery album: a bucket id, a cover Uri, a display name and an item count. It is built
 * from one row of the cursor AlbumLoader returns and is passed between components as a Parcelable.
 * The id ALBUM_ID_ALL marks the combined row that covers every bucket, and AlbumMediaLoader uses
 * isAll to decide whether to filter by bucket.
 */
package com.mingle.twine.gallery.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.mingle.twine.gallery.loader.AlbumLoader;

public class Album implements Parcelable {

    /**
     * The string "-1" is the id of the "All" row that AlbumLoader always adds first. It is also
     * the default album.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String DEFAULT_ALBUM_ID = ALBUM_ID_ALL;

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private final String id;
    private final Uri cover;
    private final String displayName;
    private final long count;

    public Album(String id, Uri cover, String displayName, long count) {
        this.id = id;
        this.cover = cover;
        this.displayName = displayName;
        this.count = count;
    }

    private Album(Parcel source) {
        id = source.readString();
        // Fields must be read in the order writeToParcel writes them: id, cover, name, count.
        cover = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    public static Album fromCursor(Cursor cursor) {
        // The uri column is null for the "All" row when the query found no files, so null is kept
        // instead of being parsed.
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_ID)),
                uri != null ? Uri.parse(uri) : null,
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public Uri getCover() {
        return cover;
    }

    public long getCount() {
        return count;
    }

    /**
     * The context is not used. The stored name comes back unchanged, for example "All" for the
     * combined row.
     */
    public String getDisplayName(Context context) {
        return displayName;
    }

    public boolean isAll() {
        // Calling equals on the constant means a null id just gives false.
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(cover, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }
}
