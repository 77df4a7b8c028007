/*
 * ImageSpan whose getSize scales the line's ascent and descent by one ratio so that together they
 * span the drawable's height. It reuses a weakly cached drawable and reports the drawable's right
 * bound as the span width.
 */
package com.mingle.global.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    private Context context;
    private int drawableRes;

    private boolean useAppTheme;
    private WeakReference<Drawable> mDrawableRef;

    public CenteredImageSpan(Context context, final Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, final int res) {
        super(context, res);
        this.context = context;
        this.drawableRes = res;
        this.useAppTheme = false;
    }

    /**
     * Holds the drawable only through a WeakReference and fetches it again from getDrawable once
     * it has been collected.
     */
    private Drawable getCachedDrawable() {
        final WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        final Drawable d = getCachedDrawable();
        final Rect rect = d.getBounds();

        final float d_height = rect.height();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            final int fontHeight = fmPaint.descent - fmPaint.ascent;

            // align heights
            final float ratio = d_height / fontHeight;

            fm.ascent = Float.valueOf(fmPaint.ascent * ratio).intValue();
            fm.descent = Float.valueOf(fmPaint.descent * ratio).intValue();
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width reserved for the span is the drawable's right bound.
        return rect.right;
    }
}
