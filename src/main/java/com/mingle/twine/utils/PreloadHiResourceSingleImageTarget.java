/*
 * Glide target for a single-URL preload. On success, failure or clear, it sets firstLoaded and
 * calls the listener directly, skipping notifyIfLoaded because there is no second image to wait
 * for. A clear that follows a success can therefore call the listener a second time, and the
 * bitmap is not kept.
 */
package com.mingle.twine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PreloadHiResourceSingleImageTarget extends CustomTarget<Bitmap> {
    final PreloadHiResource preloadHiResource;

    PreloadHiResourceSingleImageTarget(PreloadHiResource preloadHiResource) {
        this.preloadHiResource = preloadHiResource;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        preloadHiResource.firstLoaded = true;
        if (preloadHiResource.loadedListener != null) {
            preloadHiResource.loadedListener.onLoaded();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        preloadHiResource.firstLoaded = true;
        if (preloadHiResource.loadedListener != null) {
            preloadHiResource.loadedListener.onLoaded();
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        preloadHiResource.firstLoaded = true;
        if (preloadHiResource.loadedListener != null) {
            preloadHiResource.loadedListener.onLoaded();
        }
    }

}
