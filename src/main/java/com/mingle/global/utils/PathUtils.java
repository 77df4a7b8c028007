/*
 * Turns a Uri or Uri string into a file path. A null uri gives null; a uri with no scheme or the
 * file scheme gives its path part; any other uri is looked up through the content resolver, using
 * the first row's MediaStore DATA column. A missing row, a null cursor or any exception gives
 * null, and the cursor is always closed. getRealPath parses the string first: "/sdcard/a.jpg" has
 * no scheme and is returned as it is.
 */
package com.mingle.global.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathUtils {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getRealPath(Context context, String path) {
        return path == null ? null : getPath(context, Uri.parse(path));
    }
}
