/*
 * Swipe-to-refresh layout that leaves horizontal drags to its children: it intercepts a move only
 * while the finger has travelled further vertically than horizontally.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float prevX;
    private float prevY;
    /**
     * Set once a gesture has turned horizontal and kept until the next ACTION_DOWN, so no later
     * move of that gesture is intercepted, even if it turns vertical again.
     */
    private boolean declined;

    public OnlyVerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to the screen's density; horizontal travel up to this never declines the gesture.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                prevY = event.getY();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - prevX);
                // Distances are measured from the down point, not the previous move; e.g. slop 16,
                // dx 30, dy 10 declines. A move that doesn't decline still goes to
                // SwipeRefreshLayout, which decides for itself.
                if (declined || (dx > touchSlop && dx > Math.abs(event.getY() - prevY))) {
                    declined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
