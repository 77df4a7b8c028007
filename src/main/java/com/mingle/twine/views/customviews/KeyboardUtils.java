package com.mingle.twine.views.customviews;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * Global-layout listener that reports on every layout pass whether the soft keyboard seems to be
 * shown, by comparing the root view's height with the visible window frame.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final HashMap cache = new HashMap();

    private float density;
    private View rootView;
    private SoftKeyboardToggleListener listener;

    public KeyboardUtils(View rootView, SoftKeyboardToggleListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        this.density = rootView.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        final Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The gap between the root view's full height and the visible frame is taken as keyboard
        // height. For example, 600 px at density 2.5 gives 240 dp, which counts as shown.
        final float heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        final float dp = heightDiff / density;

        if (listener != null) {
            listener.onSoftKeyboardToggled(dp > 200);
        }
    }


    public interface SoftKeyboardToggleListener {
        void onSoftKeyboardToggled(boolean isShown);
    }


}
