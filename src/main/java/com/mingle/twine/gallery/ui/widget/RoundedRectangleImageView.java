/*
 * Image view that clips its drawing to a rounded rectangle. onMeasure adds a rectangle of the
 * measured size with cornerRadius corners to clipPath, and onDraw clips the canvas to that path
 * before the image is painted.
 */
package com.mingle.twine.gallery.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedRectangleImageView  extends AppCompatImageView {
    private float cornerRadius;
    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip has to come before super.onDraw, so image pixels outside the path are never
        // drawn.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    protected RoundedRectangleImageView() {
        super(null);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



}
