/*
 * Image view that sets its width from its measured height, using a ratio of 1:1, so it always
 * measures square.
 */
package com.mingle.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    int widthRatio = 1;
    int heightRatio = 1;
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // The width spec is ignored after the first pass; a height of 120 gives a width of 120 * 1
        // / 1 = 120, and integer division would truncate other ratios.
        setMeasuredDimension(height * widthRatio /heightRatio, height);
    }
}
