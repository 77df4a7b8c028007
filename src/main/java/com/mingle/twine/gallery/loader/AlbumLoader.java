/*
 * Queries MediaStore files, newest modified first, filtered by size and media type.
 * loadInBackground then folds the results into album rows: one combined "All" row first, then one
 * row per bucket in the order buckets first appear. Each row holds a bucket id, name, cover URI
 * and count, which are the columns Album.fromCursor reads. Because files arrive newest first, each
 * cover is the most recently modified file of its bucket.
 */
package com.mingle.twine.gallery.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.mingle.twine.gallery.entity.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumLoader extends CursorLoader {

    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    /**
     * Unlike the bucket columns, uri and count are not queried. They exist only in the
     * MatrixCursor that loadInBackground builds.
     */
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    /**
     * Column order of the result cursor. Each row array in loadInBackground holds its values in
     * this order.
     */
    private static final String[] COLUMNS = {COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, COLUMN_URI, COLUMN_COUNT};

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE
    };

    private AlbumLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    public static CursorLoader newInstance(Context context, boolean enablePhoto, boolean enableVideo,
                                           int videoMaxDuration, String mimeType) {
        List<String> args = new ArrayList<>();
        // With both flags set, this builds SIZE>0 AND (MEDIA_TYPE=? OR (MEDIA_TYPE=? AND
        // DURATION<=? AND MIME_TYPE=?)) with the args [image type, video type, videoMaxDuration,
        // mimeType]. Videos must match mimeType exactly.
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND (");
        if (enablePhoto) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (enableVideo) {
            // " OR " is needed only when a photo clause comes before it.
            if (enablePhoto) {
                selection.append(" OR ");
            }
            selection.append("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                    + MediaStore.MediaColumns.DURATION + "<=? AND " + MediaStore.MediaColumns.MIME_TYPE + "=?)");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            args.add(String.valueOf(videoMaxDuration));
            args.add(mimeType);
        }
        if (!enablePhoto && !enableVideo) {
            // With both types off, the group becomes "(0)", which is always false. The query
            // returns no files, and only an "All" row with count 0 remains.
            selection.append("0");
        }
        selection.append(")");
        return new AlbumLoader(context, selection.toString(), args.toArray(new String[0]));
    }

    @Override
    public Cursor loadInBackground() {
        Cursor files = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        if (files == null) {
            // A null query result gives an empty cursor, without even the "All" row.
            return albums;
        }
        // A LinkedHashMap keeps buckets in the order they first appear, which is newest-file
        // order.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        try {
            while (files.moveToNext()) {
                long id = files.getLong(files.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String bucketId = files.getString(files.getColumnIndexOrThrow(COLUMN_BUCKET_ID));
                String name = files.getString(files.getColumnIndexOrThrow(COLUMN_BUCKET_DISPLAY_NAME));
                String uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id).toString();
                // The first file seen is the newest one overall, so it becomes the cover of the
                // "All" row.
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    // A new bucket starts with its first file as cover and a boxed count of 1.
                    buckets.put(bucketId, new Object[]{bucketId, name, uri, 1});
                } else {
                    // For example, three files in one bucket take the count from 1 to 2 to 3.
                    row[3] = (Integer) row[3] + 1;
                }
            }
        } finally {
            // The source cursor is closed even if a column lookup throws.
            files.close();
        }
        // The "All" row always comes before the bucket rows, and its count is the number of files
        // across all buckets.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, "All", allCover, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
