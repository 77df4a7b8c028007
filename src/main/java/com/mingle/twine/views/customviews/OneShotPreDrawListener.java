/*
 * Keeps the observer captured when it is built and again at attach time. When unregistering, it falls back to the view's
 * current observer once the saved one is no longer alive, and it also drops its attach-state
 * registration.
 */
package com.mingle.twine.views.customviews;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action on the next pre-draw pass, then unregisters itself.
 */
public class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private View view;
    private boolean shouldDraw = false;
    private Runnable drawAction;
    private ViewTreeObserver viewTreeObserver;

    public OneShotPreDrawListener(View view, Runnable drawAction) {
        this.view = view;
        this.drawAction = drawAction;
        this.viewTreeObserver = view.getViewTreeObserver();
    }

    public void unregisterListeners() {
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering before running the action ensures it runs on only one pre-draw pass, even
        // if it triggers another layout.
        unregisterListeners();
        drawAction.run();
        // The return value decides whether this frame draws; false cancels it.
        return shouldDraw;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        viewTreeObserver = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregisterListeners();
    }
}
