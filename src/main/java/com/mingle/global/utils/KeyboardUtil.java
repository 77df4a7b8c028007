package com.mingle.global.utils;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean visible);
    }

    public static View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Hide keyboard by current focus.
     *
     * @param activity Activity to catch current focus window token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            imm.isAcceptingText();
        }
    }

    /**
     * Hides the soft input window.
     *
     * @param activity    The current {@link Activity}.
     * @param windowToken The token of the window that is making the request,
     *                    as returned by {@link View#getWindowToken() View.getWindowToken()}.
     */
    public static void hideKeyboardFromWindow(Activity activity, IBinder windowToken) {
        if (activity == null) {
            return;
        }
        if (windowToken == null) {
            hideKeyboard(activity);
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
                imm.isAcceptingText();
            }
        }
    }
}
