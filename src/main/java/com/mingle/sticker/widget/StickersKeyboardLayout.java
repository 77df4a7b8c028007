/*
 * Detects the soft keyboard from layout changes. On each changed layout it measures how much of
 * the display the window's visible frame leaves uncovered and treats a large gap as an open
 * keyboard. The result goes to a StickersKeyboardController listener as an open flag plus a
 * height, and to a simpler visibility listener. Both listeners are set from outside, and either
 * may be absent.
 */
package com.mingle.sticker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class StickersKeyboardLayout extends RelativeLayout {

    private final Rect visibleFrame = new Rect();
    private StickersKeyboardController.KeyboardVisibilityChangeListener visibilityListener;
    private OnKeyboardVisibilityListener keyboardListener;
    private boolean keyboardOpen;

    public StickersKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Full display height in pixels, read from the default display's metrics.
     */
    private int getUsableScreenHeight() {
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only layouts whose bounds changed are measured, since opening or closing the keyboard
        // resizes this view.
        if (changed) {
            getWindowVisibleDisplayFrame(visibleFrame);
            // Example: a 1920-pixel display with a visible frame from 63 to 1100 (1037 tall) gives
            // 883, and subtracting a 63-pixel status bar leaves 820.
            int height = getUsableScreenHeight() - (visibleFrame.bottom - visibleFrame.top);
            // getIdentifier returns 0 when the dimension does not exist, and the subtraction is
            // then skipped.
            final int statusBarHeight = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeight > 0) {
                height -= getContext().getResources().getDimensionPixelSize(statusBarHeight);
            }

            // A gap of 100 pixels or less is reported as closed with height 0.
            if (height > 100) { // if more than 100 pixels, its probably a keyboard...
                keyboardOpen = true;
            } else {
                keyboardOpen = false;
                height = 0;
            }
            // Both listeners are called on every changed layout, even when the open state is the
            // same as before.
            if (visibilityListener != null) {
                visibilityListener.onKeyboardHeightChanged(keyboardOpen, height);
            }
            if (keyboardListener != null) {
                keyboardListener.onKeyboardVisibilityChanged(keyboardOpen);
            }
        }
    }

    public void setKeyboardVisibilityChangeListener(final StickersKeyboardController.KeyboardVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        keyboardListener = listener;
    }

    public static interface OnKeyboardVisibilityListener {
        public void onKeyboardVisibilityChanged(boolean visible);
    }
}
