/*
 * Loads the media items of one album, newest modified first, with the columns Item needs. Images
 * are always included. Videos are included only when enabled and no longer than the maximum
 * duration. A bucket filter is added unless the album is the combined "All" album.
 */
package com.mingle.twine.gallery.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.mingle.twine.gallery.entity.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED
    };

    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    public static CursorLoader newInstance(Context context, Album album, boolean enableCapture,
                                           boolean enableVideo, int videoMaxDuration) {
        List<String> args = new ArrayList<>();
        // For example, with videos on and album id "5", this gives SIZE>0 AND (MEDIA_TYPE=? OR
        // (MEDIA_TYPE=? AND DURATION<=?)) AND bucket_id=? with the args [image type, video type,
        // max, "5"]. Unlike AlbumLoader, videos have no MIME type condition here.
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND ("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (enableVideo) {
            selection.append(" OR (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                    + MediaStore.MediaColumns.DURATION + "<=?)");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            args.add(String.valueOf(videoMaxDuration));
        }
        // The group closes before the bucket filter so that the OR cannot escape the AND with the
        // bucket.
        selection.append(")");
        if (!album.isAll()) {
            selection.append(" AND " + AlbumLoader.COLUMN_BUCKET_ID + "=?");
            args.add(album.getId());
        }
        return new AlbumMediaLoader(context, selection.toString(), args.toArray(new String[0]));
    }
}
