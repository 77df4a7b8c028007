// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): only the members the app calls.
// Draws one dot per page of the ViewPager beside it in its parent, the current one in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.LTGRAY;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /**
     * Uses the first sibling ViewPager, whereas the library links one through setViewPager or an
     * attribute.
     */
    private ViewPager findPager() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    return (ViewPager) parent.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the library, no page listener is added, so the dot changes only when redrawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        ViewPager pager = findPager();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float radius = getHeight() / 2f;
        float start = (getWidth() - (count * 3 - 1) * radius) / 2f + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            canvas.drawCircle(start + i * 3 * radius, radius, radius, paint);
        }
    }
}
