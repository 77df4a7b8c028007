/*
 * Glide target wrapper that ties download progress to a model. f starts listening under the
 * model's key after the wrapped target runs, while c, onResourceReady and h stop listening around
 * their forwarding. Progress from OkHttpProgressGlideModule arrives through onProgress and is
 * split into indeterminate, update and complete hooks for subclasses.
 */
package com.mingle.twine.utils.mediaviewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mingle.twine.utils.GlideApp;

public abstract class BaseProgressTarget<T, Z> extends WrappingTarget<Z> implements OkHttpProgressGlideModule.UIProgressListener {

    private Object model;
    /**
     * Starts true, so progress reported before f, or after tracking stops, is dropped.
     */
    private boolean ignoreProgress = true;

    public BaseProgressTarget(Target target) {
        this(null, target);
    }

    public BaseProgressTarget(Object model, Target target) {
        super(target);
        this.model = model;
    }

    @Override
    public float getGranularity() {
        // With granularity 1 the dispatcher notifies at most once per whole percent.
        return 1f;
    }

    protected String toModelKey(Object model) {
        // The key must equal the request URL string for the dispatcher to find this listener. A
        // null model gives "null".
        return String.valueOf(model);

    }

    private void stopTracking() {
        ignoreProgress = true;

        // The key is taken from the model before the model is cleared; otherwise the listener
        // would be removed under "null".
        final Object model = this.model;

        onTrackingEnded();

        OkHttpProgressGlideModule.removeProgressListener(toModelKey(model));

        this.model = null;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        stopTracking();
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        stopTracking();
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        startTracking();
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        // stopTracking is posted to the main looper rather than run here, so it happens after this
        // call returns.
        new Handler(Looper.getMainLooper()).post(this::stopTracking);
        super.onLoadFailed(placeholder);
    }

    private void startTracking() {
        OkHttpProgressGlideModule.addProgressListener(toModelKey(model), this);
        // The flag is cleared before the call below so the call is not dropped. Its Long.MAX_VALUE
        // length then routes to onProgressIndeterminate.
        ignoreProgress = false;
        onProgress(0, Long.MAX_VALUE);
    }

    public final void startLoading(Context context, Object model) {
        try {
            GlideApp.with(context).clear(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The model is stored only after this target has been passed to k.
        this.model = model;
    }

    protected abstract void onProgressIndeterminate();

    protected abstract void onProgressUpdate(long bytesRead, long expectedLength);

    protected abstract void onProgressComplete();

    protected abstract void onTrackingEnded();

    @Override
    public void onProgress(long bytesRead, long expectedLength) {
        if (ignoreProgress) {
            return;
        }
        // For example, (0, Long.MAX_VALUE) is indeterminate, (2048, 2048) is complete and (512,
        // 2048) is an update.
        if (expectedLength == Long.MAX_VALUE) {
            onProgressIndeterminate();
        } else if (bytesRead == expectedLength) {
            onProgressComplete();
        } else {
            onProgressUpdate(bytesRead, expectedLength);
        }
    }
}
