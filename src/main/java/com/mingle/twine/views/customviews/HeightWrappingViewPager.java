/*
 * When the height is wrap_content (AT_MOST), it measures the first child at the pager's full width
 * within the available height, then measures itself again at exactly that child's height. With no
 * children, it keeps the height from the first pass. For other height modes, the normal
 * measurement stands.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A subclass of ViewPager that supports wrap_content.
 */
public class HeightWrappingViewPager extends ViewPager {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean heightSpecAtMost = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

        if (heightSpecAtMost) {
            int parentWidth = getMeasuredWidth();
            int height = getMeasuredHeight();

            int widthMeasureSpecFinal = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);

            if (getChildCount() > 0) {
                View child = getChildAt(0);

                child.measure(widthMeasureSpecFinal, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                height = child.getMeasuredHeight();
            }

            super.onMeasure(widthMeasureSpecFinal, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    protected HeightWrappingViewPager() {
        super(null);
    }

    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
