/*
 * Target that passes every call straight to the wrapped target, except a, which drops its
 * SizeReadyCallback. Subclasses such as BaseProgressTarget override selected calls and call super
 * to keep forwarding.
 */
package com.mingle.twine.utils.mediaviewer;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class WrappingTarget<Z> implements Target<Z> {
    /**
     * The request is also kept in the wrapped target, since setRequest and getRequest both forward
     * to it.
     */
    protected final Target target;

    public WrappingTarget(Target target) {
        this.target = target;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        target.onLoadCleared(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        target.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        target.onLoadFailed(errorDrawable);
    }

    /**
     * The callback given to getSize is neither stored nor forwarded, while removeCallback forwards its callback.
     */
    @Override
    public void getSize(SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        target.removeCallback(cb);
    }

    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }
}
