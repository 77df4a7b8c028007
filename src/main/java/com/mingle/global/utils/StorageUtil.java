/*
 * Returns the app's external files directory, or its internal files directory when the external
 * one is null, creating it if missing; the mkdirs result is ignored.
 */
package com.mingle.global.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
