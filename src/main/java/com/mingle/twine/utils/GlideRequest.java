/*
 * Narrows Glide's RequestBuilder so that every chained option, listener and load call keeps
 * returning GlideRequest with the same transcode type. Instances are created by GlideRequests.as,
 * which passes its Glide instance, itself as the request manager, the requested resource class and
 * its context. Each method calls the superclass and casts the result. The cast holds because the
 * superclass returns this builder or a clone of it, and a clone keeps the runtime class. Options
 * set here apply to this one request, on top of the manager's defaults.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * A {@code RequestBuilder} whose builder methods return {@code GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the {@code Target}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so builders can only be made from this package, as GlideRequests.as does.
     * transcodeClass is the type delivered to the target, e.g. Bitmap for a bitmap request.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size before loading, e.g. 0.25 on a 400x400 view loads at 100x100. The
     * superclass rejects values outside 0 to 1.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation... transformations) {
        // The transformations are combined into one that applies them in the given order.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Sets the animation used when the resource reaches the target. The wildcard lets transition
     * options written for a supertype of TranscodeType be used here.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(value);
    }

    /**
     * addListener adds to the listeners already set. The listener method below instead replaces
     * them all with the single given listener, or clears them when passed null.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Copies the builder together with its options, so one configured request can be branched into
     * several loads that do not affect each other.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Makes decoders return static resources, so animated images such as GIFs are not played.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(int value) {
        return (GlideRequest<TranscodeType>) super.error(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * The two overloads above only show an error drawable. This one instead starts the given
     * request as a fallback when this request fails.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder requestBuilder) {
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        // Sets the preferred pixel format for decoding, e.g. PREFER_RGB_565 uses 2 bytes per pixel
        // against 4 for ARGB_8888, halving memory.
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The load overloads set the model to fetch and return the builder, so more options can
     * follow. A null model is reported as a failed load rather than thrown.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The resource ID may name a drawable or a raw resource, as the annotations allow.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Accepts any model type. Glide picks the loader registered for the model's runtime class,
        // and an unregistered type fails when the request runs.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the decode size in pixels instead of using the target's measured size, e.g.
        // override(300, 300) decodes for 300x300 whatever view the result goes into.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(int value) {
        return (GlideRequest<TranscodeType>) super.placeholder(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <T> GlideRequest<TranscodeType> set(
            @NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties the value to the option's type, so an Option<Boolean> only takes
        // a Boolean.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }
}
