/*
 * Scroll view whose scrolling can be switched off with setScrollEnabled. When it is locked, it
 * neither intercepts touches from its children nor starts handling a gesture itself.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;


    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setScrollEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    /**
     * While locked, it never intercepts, so children get every touch event of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollable) {
            return super.onInterceptTouchEvent(ev);

        } else { // We do not want to intercept touch events
            // Do not let it propagate
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing ACTION_DOWN while locked means the scroll view gets none of the later events of
        // that gesture. Other actions always reach the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mScrollable) {
                return super.onTouchEvent(ev);
            }

            // If we cannot scroll, let's not propagate
            // this touch event to our parent
            return false;
        }

        return super.onTouchEvent(ev);
    }

}
