/*
 * Loads one URL or a pair of URLs as bitmaps through Glide and reports completion to an optional
 * OnLoadedListener. For a pair, each target sets its own flag and calls notifyIfLoaded, which
 * calls the listener once both flags are true. A single load calls the listener directly from its
 * target. The flags are only ever set to true here, never cleared.
 */
package com.mingle.twine.utils;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.mingle.global.utils.GlideUtil;

public class PreloadHiResource {
    boolean firstLoaded;
    boolean secondLoaded;
    OnLoadedListener loadedListener;

    private void preloadFirstImage(String url, RequestManager requestManager) {
        requestManager
                .asBitmap()
                .load(url)
                .into(new PreloadHiResourceFirstImageTarget(this));
    }

    private void preloadSecondImage(String url, RequestManager requestManager) {
        requestManager
                .asBitmap()
                .load(url)
                .into(new PreloadHiResourceSecondImageTarget(this));
    }

    private void preloadSingleImage(String url, RequestManager requestManager) {
        requestManager
                .asBitmap()
                .load(url)
                .into(new PreloadHiResourceSingleImageTarget(this));
    }

    /**
     * Called by both pair targets on success, failure or clear, so the listener fires when the
     * later of the two finishes. A null listener is skipped.
     */
    final void notifyIfLoaded() {
        if (firstLoaded && secondLoaded) {
            if (loadedListener != null) {
                loadedListener.onLoaded();
            }
        }
    }

    public void preload(Context context, String url) {
        GlideUtil.withGlide(context, requestManager -> {
            preloadSingleImage(url, requestManager);
        });
    }

    public void preloadPair(Context context, String firstUrl, String secondUrl) {
        GlideUtil.withGlide(context, requestManager -> {
            preloadFirstImage(firstUrl, requestManager);
        });
        GlideUtil.withGlide(context, requestManager -> {
            preloadSecondImage(secondUrl, requestManager);
        });
    }

    public void setLoadedListener(OnLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public interface OnLoadedListener {
        void onLoaded();
    }
}
