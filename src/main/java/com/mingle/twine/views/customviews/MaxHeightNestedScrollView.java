/*
 * Nested scroll view that caps its own height. It wraps its content up to maxHeight and scrolls
 * whatever goes beyond that.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.mingle.twine.R;
import com.mingle.twine.utils.PixelUtil;

public class MaxHeightNestedScrollView extends NestedScrollView {


    private int maxHeight;

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrIdsSixth);
            // Defaults to 200 dp when the attribute is absent. When attrs is null, maxHeight stays
            // 0.
            maxHeight = a.getDimensionPixelSize(0, PixelUtil.dpToPx(context, 200));
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height constraint with AT_MOST maxHeight, so the cap holds
        // whatever height the parent offers.
        int measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

}
