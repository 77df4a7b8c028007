/*
 * Relative layout whose height is set to its measured width times widthRatio / heightRatio. Both
 * ratios start at 0, so heightRatio must be nonzero before measuring.
 */
package com.mingle.twine.views.customviews;

import android.widget.RelativeLayout;

public class SquareLayout  extends RelativeLayout {

    int widthRatio;

    int heightRatio;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (widthRatio * width / heightRatio));
    }

    protected SquareLayout() {
        super(null);
    }
}
