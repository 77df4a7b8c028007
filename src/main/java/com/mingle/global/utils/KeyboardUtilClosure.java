/*
 * Detects soft-keyboard visibility on each layout pass by comparing the window's visible area with
 * the root view's height. The listener is called only when the state flips; view and listener must
 * be set before the first layout callback.
 */
package com.mingle.global.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardUtilClosure implements ViewTreeObserver.OnGlobalLayoutListener {
    private Rect rect = new Rect();
    private int keyboardHeightThreshold;
    private boolean keyboardVisible;
    View view;
    KeyboardUtil.KeyboardVisibilityEventListener listener;

    @Override
    public void onGlobalLayout() {
        // rect will be populated with the coordinates of the view area that is still visible.
        view.getWindowVisibleDisplayFrame(rect);

        // Example: a root height of 2000 with a visible frame of 1200 leaves 800 pixels hidden; if
        // that exceeds keyboardHeightThreshold, the keyboard counts as visible.
        boolean visible = (view.getRootView().getHeight() - rect.height()) > keyboardHeightThreshold;
        if (visible == keyboardVisible) return;
        keyboardVisible = visible;
        listener.onVisibilityChanged(keyboardVisible);
    }
}
