/*
 * Base class for bottom-sheet dialogs that dismiss with state loss allowed and swallow failures
 * when showing. Subclasses supply the view through createContentView. An OutOfMemoryError or
 * InflateException there is recorded, and the app is restarted instead of crashing. A subclass
 * that returns true from isKeyboardListening gets onKeyboardVisibilityChanged calls from a
 * global-layout listener, which onStart attaches to the dialog window's decor view and
 * onDestroyView removes. Dismissal is reported to DialogQueueManager before the normal handling.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.global.utils.Log;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;

public abstract class BaseBottomSheetAllowStateLossDialogFragment extends BottomSheetDialogFragment {

    private View keyboardRootView;
    private boolean keyboardVisible;
    /**
     * The keyboard counts as open when more than a quarter of the root height lies outside the
     * visible frame. Example: with a 2000 px root and a 1200 px visible frame, 800 px is hidden,
     * which is more than 500, so it is open. With a 1800 px frame, the 200 px gap counts as
     * closed.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> {
        Rect rect = new Rect();
        keyboardRootView.getWindowVisibleDisplayFrame(rect);
        boolean visible = keyboardRootView.getRootView().getHeight() - rect.height() > keyboardRootView.getRootView().getHeight() / 4;
        // Layout passes fire often with the same result, so only an actual change reaches the
        // hook.
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            onKeyboardVisibilityChanged(visible);
        }
    };

    @Override
    public void dismiss() {
        // Sends dismiss to the state-loss variant, so a dismissal after the state has been saved
        // does not throw.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return createContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError | InflateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartAppAndTrack();
            // The null view leaves the sheet empty while the restart takes over.
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check stops repeated onStart calls from adding a second listener. The dialog
        // and window checks skip the case where either is missing.
        if (isKeyboardListening() && keyboardRootView == null && getDialog() != null && getDialog().getWindow() != null) {
            keyboardRootView = getDialog().getWindow().getDecorView();
            keyboardRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (keyboardRootView != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            // Cleared so that the next onStart after the view is rebuilt attaches to the new decor
            // view.
            keyboardRootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The queue is told before the base class handles the dismissal.
        DialogQueueManager.getInstance().dismiss(this);
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.errorStackTrace(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    protected boolean isKeyboardListening() {
        return false;
    }

    protected void onKeyboardVisibilityChanged(boolean isOpen) {
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
