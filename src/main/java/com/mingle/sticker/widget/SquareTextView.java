/*
 * Text view that sets its measured width from its measured height scaled by widthRatio /
 * heightRatio.
 */
package com.mingle.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {
    /**
     * Both ratios are package-private and must be set before measuring, since heightRatio is the
     * divisor.
     */
    int widthRatio;
    int heightRatio;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setMeasuredDimension(height * widthRatio /heightRatio, height);
    }

    /**
     * Passes null as the context to the superclass constructor.
     */
    protected SquareTextView() {
        super(null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
