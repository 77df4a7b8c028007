/*
 * Photo that follows a vertical drag, shrinking as it moves away (not below the minimum scale).
 * Released past the exit distance it reports its place and size to the exit listener; otherwise
 * it animates back, and it is busy until it has.
 */
package com.mingle.twine.views.customviews.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DragPhotoView extends PhotoView {

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float width, float height);
    }

    /**
     * Vertical offset in pixels that a release must pass to exit; it also sets how fast the photo
     * shrinks.
     */
    private static final float EXIT_DISTANCE = 500f;

    private OnExitListener onExitListener;
    /**
     * Floor on the drag scale; with the default 0.5 it is reached at 1000 px of vertical drag.
     */
    private float minScale = 0.5f;
    private float downX;
    private float downY;
    /**
     * True from a release that doesn't exit until the return animation ends.
     */
    private boolean busy;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExitListener(OnExitListener listener) {
        onExitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-relative ones shift as the view's
                // own translation changes during the drag; returning true keeps the rest of the
                // gesture here.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - downY;
                // Shrinks by 1/2000 per pixel of vertical drag in either direction, e.g. dy 400
                // gives 0.8; horizontal drag moves the photo but never scales it.
                float scale = Math.max(minScale, 1f - Math.abs(dy) / (EXIT_DISTANCE * 4));
                setTranslationX(event.getRawX() - downX);
                setTranslationY(dy);
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only vertical offset counts. Past the distance with no listener set, the release
                // falls through to the return animation; on exit the view is not moved back here.
                if (Math.abs(getTranslationY()) > EXIT_DISTANCE && onExitListener != null) {
                    // Reports the current offset and the size as drawn after scaling.
                    onExitListener.onExit(this, getTranslationX(), getTranslationY(),
                            getWidth() * getScaleX(), getHeight() * getScaleY());
                } else {
                    busy = true;
                    animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                            .withEndAction(() -> busy = false).start();
                }
                return true;
        }
        // Other actions, such as extra pointers, go to the PhotoView handling.
        return super.onTouchEvent(event);
    }
}
