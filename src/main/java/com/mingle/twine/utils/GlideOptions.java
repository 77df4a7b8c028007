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

    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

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
    public GlideOptions g() {
        return (GlideOptions) super.g();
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
    public GlideOptions k(int value) {
        return (GlideOptions) super.k(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions l(@Nullable Drawable drawable) {
        return (GlideOptions) super.l(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions X() {
        return (GlideOptions) super.X();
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
    public GlideOptions b0(int value) {
        return (GlideOptions) super.b0(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions c0(@Nullable Drawable drawable) {
        return (GlideOptions) super.c0(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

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

    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions m0(boolean value) {
        return (GlideOptions) super.m0(value);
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
    public GlideOptions o0(@NonNull Transformation transformation) {
        return (GlideOptions) super.o0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions t0(boolean value) {
        return (GlideOptions) super.t0(value);
    }
}
