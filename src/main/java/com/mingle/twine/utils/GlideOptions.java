/*
 * Narrows every builder method of Glide's RequestOptions so that chained calls keep the
 * GlideOptions type instead of falling back to the base type. Each override only calls the
 * superclass implementation and casts its result, and the class adds no state of its own. The
 * casts hold because the superclass builders return either this instance or a clone of it, and a
 * clone keeps the runtime class GlideOptions. GlideRequests relies on this type when it stores
 * default request options.
 */
package com.mingle.twine.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose builder methods return {@code GlideOptions}.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Copies the values set on the given options over the ones held here. The argument may be a
     * plain RequestOptions, which is what GlideRequests passes when it wraps defaults that are not
     * GlideOptions.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * The superclass makes the copy, and the cast succeeds because cloning keeps the runtime
     * class, so the copy is also a GlideOptions.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(int value) {
        return (GlideOptions) super.error(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * The optional transforms are applied only to resource types that have a matching
     * transformation and are skipped for others. The plain centerCrop, centerInside and circleCrop
     * instead make the load fail for such types.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * The type parameter ties the value to the option's declared type, so an Option<Integer> only
     * accepts an Integer.
     */
    @NonNull
    @CheckResult
    @Override
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Scales the target size before loading, e.g. 0.5 on a 200x200 target loads at 100x100. The
     * superclass rejects values outside 0 to 1.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(boolean value) {
        return (GlideOptions) super.skipMemoryCache(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(boolean value) {
        return (GlideOptions) super.useAnimationPool(value);
    }
}
