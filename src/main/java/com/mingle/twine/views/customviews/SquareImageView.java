/*
 * Rounded image view whose height is its measured width times widthRatio / heightRatio; with both
 * at 1 it is square.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareImageView extends RoundedImageView {

    int widthRatio = 1;

    int heightRatio = 1;

    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, width 300 with widthRatio 2 and heightRatio 1 gives height 600, using
        // integer division.
        setMeasuredDimension(width, (widthRatio * width / heightRatio));
    }
}
