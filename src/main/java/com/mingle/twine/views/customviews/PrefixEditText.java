/*
 * Edit text that draws a prefix string as its left compound drawable, so typed text starts after
 * it. The prefix is painted with the editor's own paint, in the color that prefixColors gives for
 * the current drawable state.
 */
package com.mingle.twine.views.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {

    /**
     * The prefix paint color.
     */
    private ColorStateList prefixColors;

    public void setPrefix(final String text) {
        // Replaces all compound drawables, leaving only the prefix on the left.
        setCompoundDrawables(new TextDrawable(text), null, null, null);
    }

    /**
     * Stores the color only; the new color appears on the next redraw.
     */
    public void setPrefixTextColor(final int color) {
        prefixColors = ColorStateList.valueOf(color);
    }

    public void setPrefixTextColor(final ColorStateList colors) {
        prefixColors = colors;
    }

    protected PrefixEditText() {
        super(null);
    }

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class TextDrawable extends Drawable {

        private final String text;

        public TextDrawable(String text) {
            this.text = text;
            // Sized when created: width is the measured text plus 2 px, height is the text size.
            // Later font changes do not resize it.
            setBounds(0, 0, (int) getPaint().measureText(text) +2, (int) getTextSize());
        }

        @Override
        public void draw(Canvas canvas) {
            Paint paint = getPaint();
            // prefixColors must be set before the first draw.
            paint.setColor(prefixColors.getColorForState(getDrawableState(), 0));
            // getLineBounds returns the first line's baseline; adding the clip top keeps the
            // prefix aligned with that line.
            int lineBaseline = getLineBounds(0, null);// baseline of first
            // line text
            canvas.drawText(text, 0, lineBaseline + canvas.getClipBounds().top, paint);
        }

        /**
         * Alpha and color filters are ignored; the color comes only from prefixColors.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }


}
