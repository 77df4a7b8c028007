/*
 * Shrinks a TextView's text size so that its text fits the view's inner width within a maximum
 * line count. autofit wraps performAutofit, which measures the displayed text at maxTextSize. When
 * the text overflows, findOptimalTextSize binary-searches a smaller size, and the result is
 * clamped to minTextSize. Listeners hear only of real size changes. The inner text watcher and
 * layout listener re-run autofit on edits and layout changes, and textPaint is overwritten on
 * every pass as scratch space for measuring.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class AutofitHelper {

    private TextView textView;
    private TextPaint textPaint;
    /**
     * The search stops once the size window max − min is narrower than this many pixels.
     */
    private float precision;
    private float minTextSize;
    private float maxTextSize;
    private int maxLines;
    /**
     * True only while performAutofit is running.
     */
    private boolean autofitting;

    private ArrayList listeners;


    /**
     * Sizes are compared before and after, so listeners fire only when the size actually changed.
     */
    private void autofit() {
        float oldTextSize = textView.getTextSize();
        autofitting = true;

        performAutofit(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);

        autofitting = false;

        float newTextSize = textView.getTextSize();

        if (newTextSize != oldTextSize) {
            notifyTextSizeChanged(newTextSize, oldTextSize);
        }
    }

    private static void performAutofit(TextView target, TextPaint targetPaint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        // Zero, negative or Integer.MAX_VALUE (TextView's value when no line limit is set) means
        // no limit, and the size is left alone.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // The usable width excludes horizontal padding. Before the first layout the width is 0, so
        // the pass is skipped until the layout listener runs it again.
        int targetWidth = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();

        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = target.getText();
        TransformationMethod method = target.getTransformationMethod();

        // Measures what is actually displayed, for example the dots of a password transformation,
        // not the raw text.
        if (method != null) {
            text = method.getTransformation(text, target);
        }

        Context context = target.getContext();

        // Falls back to system display metrics when the view has no context.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (context != null) {
            Resources r = context.getResources();
            displayMetrics = r.getDisplayMetrics();
        }
        // Copies the view's typeface and paint flags into the scratch paint before any measuring.
        targetPaint.set(target.getPaint());
        targetPaint.setTextSize(maxTextSize);

        // Single-line text is tested by its measured width, and other text by its wrapped line
        // count at maxTextSize. If neither overflows, maxTextSize is applied unchanged.
        if ((maxLines == 1 && targetPaint.measureText(text, 0, text.length()) > targetWidth)
                || getLineCount2(text, targetPaint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            // The search range is 0 to maxTextSize, so the result can fall below minTextSize; the
            // next line clamps it.
            maxTextSize = findOptimalTextSize(text, targetPaint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
        }

        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, (maxTextSize < minTextSize) ? minTextSize : maxTextSize);
    }


    /**
     * Recursive binary search over [min, max] that lays the text out at the midpoint. Too many
     * lines lowers max and too few raises min. With exactly maxLines, the widest line is compared
     * against the width. For example, with min 0 and max 40 the midpoint is 20; if that gives 3
     * lines where 2 are allowed, the search continues over [0, 20]. min is only ever 0 or a size
     * that fitted, so returning it once the window is below precision never returns a size seen to
     * overflow.
     */
    private static float findOptimalTextSize(CharSequence text, TextPaint targetPaint, float targetWidth,
                                             int maxLines, float min, float max, float precision, DisplayMetrics displayMetrics) {
        float fontSize = (min + max) / 2;
        // Converting with COMPLEX_UNIT_PX leaves fontSize unchanged, so the paint gets raw pixels.
        targetPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, displayMetrics));
        StaticLayout layout = null;

        int lineCount;

        if (maxLines == 1) {
            // No layout is built for one line; the width check below decides the fit instead.
            lineCount = 1;
        } else {
            layout = new StaticLayout(text, targetPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            return (max - min < precision) ? min : findOptimalTextSize(text, targetPaint, targetWidth, maxLines, min, fontSize, precision, displayMetrics);
        }

        else if (lineCount < maxLines) {
            return findOptimalTextSize(text, targetPaint, targetWidth, maxLines, fontSize, max, precision, displayMetrics);
        }

        else {
            float maxLineWidth = 0f;
            if (maxLines == 1) {
                maxLineWidth = targetPaint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // The precision check comes before the width comparisons, so the recursion ends once
            // the window is small enough even if widths never match exactly.
            if ((max - min) < precision) {
                return min;
            } else if (maxLineWidth > targetWidth) {
                return findOptimalTextSize(text, targetPaint, targetWidth, maxLines, min, fontSize, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return findOptimalTextSize(text, targetPaint, targetWidth, maxLines, fontSize, max, precision, displayMetrics);
            } else {
                // A widest line exactly equal to the target width returns the midpoint itself.
                return fontSize;
            }
        }
    }

    /**
     * Counts wrapped lines at the given pixel size, and leaves paint set to that size.
     */
    private static int getLineCount2(CharSequence text, TextPaint paint, float size, float width, DisplayMetrics displayMetrics){
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout sLayout = new StaticLayout(text, paint, (int)width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return sLayout.getLineCount();
    }


    /**
     * A null list means there are no listeners, and nothing is called.
     */
    private void notifyTextSizeChanged(float newTextSize, float oldTextSize) {
        if (listeners == null) {
            return;
        }

        for (OnTextSizeChangeListener listener : (ArrayList<OnTextSizeChangeListener>) listeners) {
            listener.onTextSizeChange(newTextSize, oldTextSize);
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float newTextSize, float oldTextSize);
    }

    /**
     * Each handler calls autofit through autofitHelper, so that field must be assigned before the
     * listener receives events.
     */
    private class AutofitTextWatcher implements TextWatcher {
        AutofitHelper autofitHelper;

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            autofitHelper.autofit();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class AutofitOnLayoutChangeListener implements View.OnLayoutChangeListener {
        AutofitHelper autofitHelper;

        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            autofitHelper.autofit();
        }
    }
}
