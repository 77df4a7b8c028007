/*
 * Glide target for the first image of a pair. On success, failure or clear, it marks the first
 * image done and asks the owner to notify, so a failed load still counts as finished. The bitmap
 * is not kept, and a clear after success calls notifyIfLoaded again.
 */
package com.mingle.twine.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PreloadHiResourceFirstImageTarget extends CustomTarget<Bitmap> {
    final PreloadHiResource preloadHiResource;

    PreloadHiResourceFirstImageTarget(PreloadHiResource preloadHiResource) {
        this.preloadHiResource = preloadHiResource;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        preloadHiResource.firstLoaded = true;
        preloadHiResource.notifyIfLoaded();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        preloadHiResource.firstLoaded = true;
        preloadHiResource.notifyIfLoaded();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        preloadHiResource.firstLoaded = true;
        preloadHiResource.notifyIfLoaded();
    }
}
