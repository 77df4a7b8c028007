/*
 * Pages MediaStore image and video rows, newest modification first, for the paging library. The
 * factory keeps the query settings and builds a new GalleryDataSource whenever paging asks for
 * one. Each data source keys items by modification time and fetches the next page from rows at or
 * before the last key. Several files can share one modification second, so the source remembers
 * the ids it already returned at that timestamp and excludes them from the next page; ties are
 * then neither skipped nor repeated. A failed query is reported to Crashlytics and returns
 * whatever rows were read before the failure.
 */
package com.mingle.twine.gallery.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.twine.gallery.entity.Album;
import com.mingle.twine.gallery.entity.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoItemDataSourceFactory extends DataSource.Factory<Long, Item> {
    private final ContentResolver contentResolver;
    private final String albumId;
    private final boolean enablePhoto;
    private final boolean enableVideo;
    private final int maxVideoDuration;

    public PhotoItemDataSourceFactory(ContentResolver contentResolver, String albumId, boolean enablePhoto, boolean enableVideo, int maxVideoDuration) {
        this.contentResolver = contentResolver;
        this.albumId = albumId;
        this.enablePhoto = enablePhoto;
        this.enableVideo = enableVideo;
        this.maxVideoDuration = maxVideoDuration;
    }

    @NonNull
    @Override
    public DataSource create() {
        // Paging calls create again after each invalidation, so every new list starts with empty
        // boundary state.
        return new GalleryDataSource(contentResolver, albumId, enablePhoto, enableVideo, maxVideoDuration);
    }

    private static class GalleryDataSource extends ItemKeyedDataSource<Long, Item> {

        private final ContentResolver contentResolver;
        private final String albumId;
        private final boolean enablePhoto;
        private final boolean enableVideo;
        private final int maxVideoDuration;
        /**
         * Modification time of the last row read; -1 means no row has been read yet.
         */
        private long boundaryDate = -1;
        /**
         * Ids of every row read so far with boundaryDate as their time, including rows from
         * earlier pages when one timestamp spans several pages.
         */
        private final List<Long> boundaryIds = new ArrayList<>();

        GalleryDataSource(ContentResolver contentResolver, String albumId, boolean enablePhoto, boolean enableVideo, int maxVideoDuration) {
            this.contentResolver = contentResolver;
            this.albumId = albumId;
            this.enablePhoto = enablePhoto;
            this.enableVideo = enableVideo;
            this.maxVideoDuration = maxVideoDuration;
        }

        /**
         * A date of zero or less means the first page, with no date filter; limit caps the number
         * of rows returned.
         */
        private List<Item> queryItems(long date, int limit) {
            if (contentResolver == null) {
                return Collections.emptyList();
            }

            List<Item> itemList = new ArrayList<>();

            try {
                String[] projection = new String[]{
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.DURATION,
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.MEDIA_TYPE
                };

                StringBuilder selection = new StringBuilder();
                String[] selectionArgs = null;
                // Besides dropping empty entries, this clause makes the selection non-empty, so
                // each later length check is always true and an " AND " is always added.
                selection.append(MediaStore.MediaColumns.SIZE);
                selection.append(" > 0");

                // An empty id or ALBUM_ID_ALL means no bucket filter, so all albums are searched.
                if (!TextUtils.isEmpty(albumId) && !Album.ALBUM_ID_ALL.equals(albumId)) {
                    selection.append(" AND ");
                    selection.append(MediaStore.MediaColumns.BUCKET_ID);
                    selection.append("=?");
                    selectionArgs = new String[]{albumId};
                }

                if (date > 0) {
                    if(selection.length() > 0){
                        selection.append(" AND ");
                    }
                    selection.append(MediaStore.MediaColumns.DATE_MODIFIED);
                    // For example, if the last page ended with ids 41 and 42 at time 1600, the
                    // clause becomes "date_modified <= ? AND NOT (date_modified=? AND _id IN
                    // (?,?))" with "1600", "1600", "41", "42". Rows at 1600 that were not shown
                    // yet come first, then older rows.
                    if (date == boundaryDate && !boundaryIds.isEmpty()) {
                        selection.append(" <= ? AND NOT (");
                        selection.append(MediaStore.MediaColumns.DATE_MODIFIED);
                        selection.append("=? AND ");
                        selection.append(MediaStore.Files.FileColumns._ID);
                        selection.append(" IN (");
                        List<String> args = new ArrayList<>();
                        // The bucket id is bound first because its placeholder comes before the
                        // date placeholders in the string, and arguments bind in order.
                        if (selectionArgs != null) {
                            Collections.addAll(args, selectionArgs);
                        }
                        args.add(String.valueOf(date));
                        args.add(String.valueOf(date));
                        for (int i = 0; i < boundaryIds.size(); i++) {
                            selection.append(i == 0 ? "?" : ",?");
                            args.add(String.valueOf(boundaryIds.get(i)));
                        }
                        selection.append("))");
                        selectionArgs = args.toArray(new String[0]);
                    } else {
                        // When the key does not match the remembered boundary, only strictly older
                        // rows are taken, and the number is written into the SQL rather than
                        // bound.
                        selection.append(" < ");
                        selection.append(date);
                    }
                }

                // With neither flag set, no media type filter is added, so any file with a nonzero
                // size matches.
                if (enablePhoto || enableVideo) {
                    if(selection.length() > 0){
                        selection.append(" AND ");
                    }
                    selection.append('(');
                    if (enablePhoto) {
                        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE);
                        selection.append('=');
                        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                    }
                    if (enableVideo) {
                        if (enablePhoto) {
                            selection.append(" OR ");
                        }
                        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE);
                        selection.append('=');
                        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    }
                    selection.append(')');
                }

                // Only videos are limited by duration; other types pass through the media type
                // test. For example, 11000 gives "(media_type != video OR duration < 11000)",
                // which keeps videos shorter than 11 seconds. A value of zero or less turns the
                // limit off.
                if(maxVideoDuration > 0){
                    if(selection.length() > 0){
                        selection.append(" AND ");
                    }
                    selection.append('(');
                    selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    selection.append('!');
                    selection.append('=');
                    selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                    selection.append(" OR ");
                    selection.append(MediaStore.Video.VideoColumns.DURATION);
                    selection.append('<');
                    selection.append(maxVideoDuration);
                    selection.append(')');
                }

                Cursor cursor;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API 29+ takes selection, sort order and limit as query arguments
                    Bundle bundle = new Bundle();
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
                    bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
                    cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                            projection,
                            bundle, null);
                } else {
                    // Before API 29 the limit is appended to the sort order string, which the
                    // provider places at the end of its SQL.
                    cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                            projection,
                            selection.toString(),
                            selectionArgs,
                            "date_modified DESC limit " + limit);
                }

                // A null cursor gives an empty page.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int colIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                        int colDateModifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                        int colMimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                        int colSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                        int colDurationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                        do {
                            long id = cursor.getLong(colIdIndex);
                            long dateModified = cursor.getLong(colDateModifiedIndex);
                            String mimeType = cursor.getString(colMimeTypeIndex);
                            long size = cursor.getLong(colSizeIndex);
                            long duration = cursor.getLong(colDurationIndex);
                            // Rows arrive newest first, so rows sharing one timestamp are
                            // adjacent. The id list restarts when the time changes and keeps
                            // growing while one time continues, which also carries it across page
                            // boundaries.
                            if (dateModified != boundaryDate) {
                                boundaryDate = dateModified;
                                boundaryIds.clear();
                            }
                            boundaryIds.add(id);

                            itemList.add(new Item(id, mimeType, size, duration, dateModified));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }

            return itemList;
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Item> callback) {
            // The key is the last item's modification time from getKey; it matches boundaryDate
            // when this source produced the previous page, which turns on the tie exclusion.
            List<Item> result = queryItems(params.key, params.requestedLoadSize);
            callback.onResult(result);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Item> callback) {
            // Pages only grow forward, because the initial load already starts at the newest row.
            callback.onResult(Collections.emptyList());
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Item> callback) {
            // Passing -1 skips the date filter, so the first page holds the newest rows.
            List<Item> result = queryItems(-1, params.requestedLoadSize);
            callback.onResult(result);
        }

        @NonNull
        @Override
        public Long getKey(@NonNull Item item) {
            // Modification time is the paging key, so queryItems receives it as the date for the
            // next page.
            return item.getDateModified();
        }
    }
}
