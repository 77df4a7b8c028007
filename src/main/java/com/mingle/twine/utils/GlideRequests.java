/*
 * Request manager whose builders are GlideRequest instances and whose default options, once passed
 * through setRequestOptions, are GlideOptions. The as method creates the builder. The superclass's
 * asBitmap, asDrawable and load overloads go through as, which is why their results can be cast to
 * GlideRequest here.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // A plain RequestOptions is copied into a new GlideOptions through apply, so the stored
        // defaults are always of that type. A GlideOptions is stored as given.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        // Each load overload first builds a Drawable request and then sets the model, so the
        // result type is fixed to Drawable. Call asBitmap first to get bitmaps instead.
        return (GlideRequest<Drawable>) super.load(uri);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

}
