/*
 * Base FrameLayout for swipe rows. It reads the content and end-menu child ids from XML
 * attributes, resolves them after inflation, and animates the horizontal scroll between 0 (closed)
 * and the menu width (open) with an OverScroller. Every scroll change, whether from a drag or from
 * the animation, passes through onScrollChanged. That method flips the open flag and notifies the
 * listener only at the exact end points. Subclasses supply the touch handling and the menu
 * placement.
 */
package com.mingle.global.widgets.swipelayout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.mingle.global.R;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;

public abstract class SwipeLayout extends FrameLayout {
    private final int contentViewId;
    private final int endMenuViewId;
    protected View contentView;
    protected View endMenuView;
    protected final OverScroller scroller;
    private SimpleSwipeSwitchListener swipeListener;
    /**
     * Becomes true only when scrollX equals the menu width and false only at 0; positions in
     * between keep the last value.
     */
    private boolean menuOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
        contentViewId = a.getResourceId(R.styleable.SwipeLayout_contentViewId, NO_ID);
        endMenuViewId = a.getResourceId(R.styleable.SwipeLayout_endMenuViewId, NO_ID);
        a.recycle();
        scroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(contentViewId);
        // An id that was absent stays NO_ID, for which findViewById returns null; getMenuWidth
        // then treats the menu as width 0.
        endMenuView = findViewById(endMenuViewId);
    }

    public void setSwipeListener(SimpleSwipeSwitchListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    protected int getMenuWidth() {
        // Uses the laid-out width, so it reads 0 before the first layout pass.
        return endMenuView == null ? 0 : endMenuView.getWidth();
    }

    public void smoothOpenEndMenu() {
        smoothScrollTo(getMenuWidth());
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    protected void smoothScrollTo(int x) {
        // Animates from the current position over 200 ms; for example, 40 to 120 gives a delta of
        // 80. postInvalidateOnAnimation starts the computeScroll cycle.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current position and requests another frame until the
        // scroller reports it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int menuWidth = getMenuWidth();
        // The menuWidth > 0 check stops a layout without a menu, or one not yet measured, from
        // reporting open at scroll 0.
        if (menuWidth > 0 && l == menuWidth && !menuOpen) {
            menuOpen = true;
            if (swipeListener != null) {
                swipeListener.endMenuOpened(this);
            }
        } else if (l == 0 && menuOpen) {
            menuOpen = false;
            if (swipeListener != null) {
                swipeListener.endMenuClosed(this);
            }
        }
    }
}
