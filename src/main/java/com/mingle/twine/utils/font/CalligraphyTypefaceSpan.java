/*
 * Text span that switches the paint to a given typeface and fakes any bold or italic style the old
 * paint had but that typeface lacks, for both measuring and drawing.
 */
package com.mingle.twine.utils.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CalligraphyTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CalligraphyTypefaceSpan(Typeface typeface) {
        if (typeface == null) {
            throw new IllegalArgumentException("typeface is null");
        }
        this.typeface = typeface;
    }

    private void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : 0;

        Typeface currentTypeface = this.typeface;
        int currentStyle = currentTypeface.getStyle();
        // Styles present before but missing from the new typeface are faked. An old BOLD_ITALIC
        // paint with a BOLD typeface gives fake ITALIC, so only skew is added. A null old typeface
        // fakes nothing.
        int fake = oldStyle & ~currentStyle;
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(this.typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        this.applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        this.applyTypeface(paint);
    }
}
