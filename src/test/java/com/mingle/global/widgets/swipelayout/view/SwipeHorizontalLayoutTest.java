/*
 * Drives SwipeHorizontalLayout with synthetic touches and checks whether the end menu opens or
 * snaps back. layout() builds a 400-pixel-wide layout whose end menu is 120 pixels wide and
 * records menu callbacks in events. touch() sends single events, and settle() lets the scroll
 * animation finish before the assertions run.
 */
package com.mingle.global.widgets.swipelayout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mingle.global.R;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeHorizontalLayoutTest {
    /**
     * Holds "opened" and "closed" in the order the swipe listener reports them.
     */
    private final List<String> events = new ArrayList<>();

    private SwipeHorizontalLayout layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes name the child ids the layout uses for its content and end menu. Those
        // children are added below.
        SwipeHorizontalLayout layout = new SwipeHorizontalLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.contentViewId, "@android:id/text1")
                .addAttribute(R.attr.endMenuViewId, "@android:id/button1")
                .build());
        View content = new View(activity);
        content.setId(android.R.id.text1);
        View menu = new View(activity);
        menu.setId(android.R.id.button1);
        layout.addView(content, new FrameLayout.LayoutParams(400, 100));
        layout.addView(menu, new FrameLayout.LayoutParams(120, 100));
        // The children are added in code, not inflated, so onFinishInflate is called by hand to
        // let the layout find them by id.
        layout.onFinishInflate();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(layout, new FrameLayout.LayoutParams(400, 100));
        // Measuring and laying out the parent at 400x100 places the 120-pixel menu just past the
        // right edge, at left 400.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 100);
        layout.setSwipeListener(new SimpleSwipeSwitchListener() {
            @Override
            public void endMenuOpened(SwipeLayout swipeLayout) {
                events.add("opened");
            }

            @Override
            public void endMenuClosed(SwipeLayout swipeLayout) {
                events.add("closed");
            }
        });
        return layout;
    }

    private static void settle(SwipeLayout layout) {
        // Advancing the paused main looper by a second lets the animation's time pass.
        // computeScroll then moves the layout to the scroller's current position.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout.computeScroll();
    }

    private static void touch(View view, int action, float x) {
        // y is 50, the middle of the 100-pixel height. Down time and event time are equal, because
        // only position and action matter here.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipingLeftOpensTheEndMenuAndCloseMenuHidesIt() {
        SwipeHorizontalLayout layout = layout();
        assertEquals(400, layout.findViewById(android.R.id.button1).getLeft());

        // The drag runs from 380 to 280, which is 100 pixels left. That is enough to open the
        // 120-pixel menu, and it settles at scrollX 120.
        touch(layout, MotionEvent.ACTION_DOWN, 380);
        touch(layout, MotionEvent.ACTION_MOVE, 300);
        touch(layout, MotionEvent.ACTION_MOVE, 280);
        touch(layout, MotionEvent.ACTION_UP, 280);
        settle(layout);
        assertTrue(layout.isMenuOpen());
        assertEquals(120, layout.getScrollX());

        layout.smoothCloseMenu();
        settle(layout);
        assertFalse(layout.isMenuOpen());
        assertEquals(0, layout.getScrollX());
        // Each state change must be reported exactly once: one open, then one close.
        assertEquals(List.of("opened", "closed"), events);
    }

    @Test
    public void aShortSwipeSnapsBackClosed() {
        SwipeHorizontalLayout layout = layout();
        // A 40-pixel drag is too short, so the layout returns to scrollX 0 and no callback fires.
        touch(layout, MotionEvent.ACTION_DOWN, 380);
        touch(layout, MotionEvent.ACTION_MOVE, 340);
        touch(layout, MotionEvent.ACTION_UP, 340);
        settle(layout);
        assertFalse(layout.isMenuOpen());
        assertEquals(0, layout.getScrollX());
        assertTrue(events.isEmpty());
    }
}
