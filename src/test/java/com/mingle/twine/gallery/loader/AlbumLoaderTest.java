/*
 * Backs MediaStore with an in-memory SQLite table through MediaProvider, fills it with five media
 * rows, runs AlbumLoader synchronously and checks the album rows it returns. The provider must be
 * set up before any add call, because its onCreate creates the shared database that add writes
 * into. The loader's query reaches MediaProvider.query, which hands the projection, selection and
 * sort order straight to SQLite against the table, whatever the URI.
 */
package com.mingle.twine.gallery.loader;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.mingle.twine.gallery.entity.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumLoaderTest {

    @Test
    public void photosAndShortMp4VideosAreGroupedIntoAlbumsAfterAnAllAlbum() {
        // Registers MediaProvider under the MediaStore authority, so queries the loader makes
        // there are answered from the in-memory table.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaProvider.add(1, "cam", "Camera", "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 10, 0);
        MediaProvider.add(2, "cam", "Camera", "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 10, 5000);
        MediaProvider.add(3, "cam", "Camera", "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 10, 60000);
        MediaProvider.add(4, "dl", "Download", "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 10, 0);
        // Row 5 has size 0. The counts below require it, and row 3 (duration 60000, above the
        // 11000 passed to the loader), to be left out, while row 2 (duration 5000) stays.
        MediaProvider.add(5, "dl", "Download", "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 0);

        // The cast is needed because newInstance returns a wider type. loadInBackground runs on
        // the test thread, so the cursor is ready when it returns.
        Cursor albums = ((AlbumLoader) AlbumLoader.newInstance(RuntimeEnvironment.getApplication(),
                true, true, 11000, "video/mp4")).loadInBackground();

        // Three rows: the all album plus the two buckets that still hold media.
        assertEquals(3, albums.getCount());
        albums.moveToFirst();
        Album all = Album.fromCursor(albums);
        assertEquals(Album.ALBUM_ID_ALL, all.getId());
        // Rows 1, 2 and 4 survive, so the all album counts 3.
        assertEquals(3, all.getCount());
        albums.moveToNext();
        // "dl" is expected before "cam". Its surviving row has date_modified 4, above cam's
        // largest surviving value of 2.
        assertEquals("dl", Album.fromCursor(albums).getId());
        assertEquals(1, Album.fromCursor(albums).getCount());
        albums.moveToNext();
        assertEquals("cam", Album.fromCursor(albums).getId());
        assertEquals(2, Album.fromCursor(albums).getCount());
    }

    /**
     * Holds the database in a static field, so add can reach the instance that Robolectric
     * created.
     */
    public static class MediaProvider extends ContentProvider {
        private static SQLiteDatabase db;

        static void add(long id, String bucketId, String bucketName, String mime, int mediaType, long size, long duration) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("bucket_id", bucketId);
            values.put("bucket_display_name", bucketName);
            values.put("mime_type", mime);
            values.put("media_type", mediaType);
            values.put("_size", size);
            values.put("duration", duration);
            // date_modified copies the id, so a larger id reads as more recently modified.
            values.put("date_modified", id);
            db.insert("files", null, values);
        }

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, which starts empty each time the provider
            // is created.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT,"
                    + " mime_type TEXT, media_type INTEGER, _size INTEGER, duration INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The URI is ignored, so every query, whatever its URI, reads the one files table.
            return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
