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
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> m0(boolean value) {
        return (GlideRequest<TranscodeType>) super.m0(value);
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
    public GlideRequest<TranscodeType> o0(@NonNull Transformation transformation) {
        return (GlideRequest<TranscodeType>) super.o0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> s0(@NonNull Transformation... transformations) {
        return (GlideRequest<TranscodeType>) super.s0(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> t0(boolean value) {
        return (GlideRequest<TranscodeType>) super.t0(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> u0(@Nullable RequestListener requestListener) {
        return (GlideRequest<TranscodeType>) super.u0(requestListener);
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
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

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
    public GlideRequest<TranscodeType> i() {
        return (GlideRequest<TranscodeType>) super.i();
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
    public GlideRequest<TranscodeType> k(int value) {
        return (GlideRequest<TranscodeType>) super.k(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> l(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.l(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> B0(@Nullable RequestBuilder requestBuilder) {
        return (GlideRequest<TranscodeType>) super.B0(requestBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> n() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    public GlideRequest<TranscodeType> withFormat(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> J0(@Nullable RequestListener requestListener) {
        return (GlideRequest<TranscodeType>) super.J0(requestListener);
    }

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
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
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
    public GlideRequest<TranscodeType> U() {
        return (GlideRequest<TranscodeType>) super.U();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> X() {
        return (GlideRequest<TranscodeType>) super.X();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b0(int value) {
        return (GlideRequest<TranscodeType>) super.b0(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.c0(drawable);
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
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }
}
