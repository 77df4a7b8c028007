/*
 * Swipe row whose end menu sits just past its right edge and is revealed by scrolling the whole
 * layout left, by up to the menu's width. A drag is claimed once the finger has moved more than
 * the touch slop horizontally from the down point. From then on the layout blocks parent
 * interception and follows the finger. On release it settles open if more than half the menu
 * shows, and closed otherwise. A tap on the visible content while the menu is open closes the
 * menu.
 */
package com.mingle.global.widgets.swipelayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeHorizontalLayout extends SwipeLayout {
    private final int touchSlop;
    /**
     * X of the last down event in view coordinates; both the slop test and the tap-to-close test
     * measure from it.
     */
    private float downX;
    /**
     * X of the previous move, so that each move scrolls by the delta since then rather than since
     * the down event.
     */
    private float lastX;
    /**
     * Set once the slop is passed. It makes onInterceptTouchEvent take the rest of the gesture and
     * onTouchEvent consume it, and it is cleared on release or cancel.
     */
    private boolean dragging;

    public SwipeHorizontalLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipped when the menu view was not found or is the same view as the content.
        if (endMenuView != null && endMenuView != contentView) {
            int width = right - left;
            // Places the menu to the right of the visible area and keeps its vertical bounds from
            // the FrameLayout pass. For example, width 400 and menu 120 put the menu at 400..520,
            // which comes fully into view at scrollX 120.
            endMenuView.layout(width, endMenuView.getTop(), width + endMenuView.getMeasuredWidth(), endMenuView.getBottom());
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Positive direction means opening further (scrollX below the menu width); negative means
        // closing (scrollX above 0).
        return direction > 0 ? getScrollX() < getMenuWidth() : getScrollX() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is measured. A row whose menu width is 0 never starts a
                // drag.
                if (getMenuWidth() > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops an enclosing list or pager from taking the gesture once the swipe is
                    // claimed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tap on the visible content while the menu is open. With width 400 and menu 120,
                // a down at any x below 280 closes the menu. Returning true on the up event
                // cancels the child, so the tap does not also click it.
                if (isMenuOpen() && downX < getWidth() - getMenuWidth()) {
                    smoothCloseMenu();
                    return true;
                }
                break;
        }
        // Returning true while dragging sends the child a cancel and routes the rest of the
        // gesture to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Repeats the slop test for gestures that no child took on down, since those
                // events come straight here without passing through interception.
                if (!dragging && getMenuWidth() > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left lowers getX, so the scroll grows: scrollX 50, lastX 300
                    // and getX 280 give 70, which is then clamped to 0..menu width.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Halfway rule with integer division: for a 120 px menu, release at scrollX 61
                    // opens and at 60 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        smoothOpenEndMenu();
                    } else {
                        smoothCloseMenu();
                    }
                    return true;
                }
                break;
        }
        // Returns true while dragging even when FrameLayout declines the event, so the later
        // events of the gesture keep arriving.
        return super.onTouchEvent(ev) || dragging;
    }
}
