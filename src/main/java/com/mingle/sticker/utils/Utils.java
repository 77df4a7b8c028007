/*
 * Static helpers: a Giphy check that needs a non-null context and a ready repository, and the
 * screen width in pixels.
 */
package com.mingle.sticker.utils;

import android.content.Context;

import com.mingle.sticker.GiphyManagement;

public class Utils {

    public static boolean isGiphyEnabled(Context context) {
        return context != null && GiphyManagement.getInstance().isRepositoryReady();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
