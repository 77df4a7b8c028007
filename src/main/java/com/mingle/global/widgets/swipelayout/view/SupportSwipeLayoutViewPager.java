/*
 * ViewPager that lets a SwipeLayout inside a page take a horizontal drag, instead of turning the
 * page, while the layout can still scroll that way.
 */
package com.mingle.global.widgets.swipelayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SupportSwipeLayoutViewPager extends ViewPager {
    public SupportSwipeLayoutViewPager(Context context) {
        super(context);
    }

    public SupportSwipeLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SwipeLayout) {
            // The sign flip matches ViewPager's own check: dx < 0 (finger moving left) asks
            // whether the layout can scroll right, that is, open its menu further. Unlike the
            // default, checkV is ignored and children are not searched.
            return v.canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
