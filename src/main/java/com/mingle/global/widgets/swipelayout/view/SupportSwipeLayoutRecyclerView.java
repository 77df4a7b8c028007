/*
 * RecyclerView that closes the open swipe menu on every row except the touched one at the start of
 * each touch. Only the touched row can keep its menu open, and interception is still left to
 * RecyclerView.
 */
package com.mingle.global.widgets.swipelayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SupportSwipeLayoutRecyclerView extends RecyclerView {
    public SupportSwipeLayoutRecyclerView(Context context) {
        super(context);
    }

    public SupportSwipeLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportSwipeLayoutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder returns null when the touch lands between rows or below the last
            // row, and in that case every open row closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only direct children are checked, so a SwipeLayout nested deeper inside a row's
                // own layout is not closed here.
                if (child != touched && child instanceof SwipeLayout && ((SwipeLayout) child).isMenuOpen()) {
                    ((SwipeLayout) child).smoothCloseMenu();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
