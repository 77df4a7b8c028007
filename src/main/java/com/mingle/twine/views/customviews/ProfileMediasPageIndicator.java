/*
 * Page indicator that paints pageCount inactive segments of equal width in a row and lays one
 * child view with the active drawable over the current page. The indicator view is rebuilt after
 * each size change once layout completes, and only when there are at least two pages and a nonzero
 * width. setPageInfo triggers neither creation nor a redraw, so it needs to run before the view is
 * sized.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mingle.global.utils.Log;
import com.mingle.twine.R;
import com.mingle.twine.utils.TwineUtils;

public class ProfileMediasPageIndicator  extends RelativeLayout {

    private Drawable activeDrawable;
    private Drawable inactiveDrawable;
    private View indicatorView;
    private int pageCount;
    private int currentPosition;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;


    public ProfileMediasPageIndicator(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);

    }

    private void ensureIndicatorView() {
        if(indicatorView == null) {
            // Waits for a global layout pass so getWidth and getHeight are valid when the segments
            // are sized.
            TwineUtils.runOnGlobalLayout(this, this::createIndicatorView);
        }
    }

    private void loadAttributes(AttributeSet set) {
        try {
            if(set != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.attrIdsSeventh);
                activeDrawable = typedArray.getDrawable(1);
                inactiveDrawable = typedArray.getDrawable(2);
                itemSpacing = typedArray.getDimensionPixelSize(0,0);
                typedArray.recycle();
            }
        } catch (Exception e) {
            // Any failure reading attributes is logged, leaving the drawables null and the spacing
            // 0.
            Log.debugStackTrace(e);
        }
        // Layouts skip onDraw by default; this enables the segment drawing.
        setWillNotDraw(false);
    }

    private void createIndicatorView() {
        if (this.pageCount > 1 && this.getWidth() > 0) {
            // Shares the width left after the gaps. For example, width 300, 3 pages and spacing 6
            // give (300 - 12) / 3 = 96, so segments start at 0, 102 and 204.
            itemWidth = (getWidth() - (pageCount - 1) * itemSpacing) / pageCount;
            itemHeight = getHeight();
            indicatorView = new View(getContext());
            indicatorView.setBackground(activeDrawable);
            final LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            indicatorView.setLayoutParams(layoutParams);
            this.addView(indicatorView);
            setCurrentItem(currentPosition);
        }

    }

    public void setPageInfo(int currentPosition, int pageCount) {
        this.pageCount = pageCount;
        this.currentPosition = currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        // itemWidth and itemHeight stay 0 until createIndicatorView runs, so the segments are
        // empty before then.
        for(int i=0;i<pageCount;i++) {
            inactiveDrawable.setBounds(left, 0, left + itemWidth, itemHeight);
            inactiveDrawable.draw(canvas);
            left +=itemWidth + itemSpacing;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Removing the old indicator forces a new one sized to the new width.
        removeView(indicatorView);
        indicatorView = null;
        ensureIndicatorView();
    }

    public void setCurrentItem(int index) {
        currentPosition = index;
        if(index < pageCount && indicatorView!= null) {
            // The x value matches the segment starts used in onDraw, and a duration of 0 moves it
            // at once. An index at or beyond pageCount is stored, but the view is not moved.
            indicatorView.animate()
                    .x(currentPosition * (itemWidth + itemSpacing))
                    .setDuration(0);
        }
    }
}
