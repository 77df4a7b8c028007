/*
 * Base for AppCompat dialog fragments. It forces dismiss to allow state loss, reports each
 * dismissal to DialogQueueManager, and hands view creation to subclasses through
 * onCreateContentView. Only OutOfMemoryError is caught during inflation; it is recorded to
 * Crashlytics before the app restarts. Unlike BaseDialogFragment, show is not wrapped here, so its
 * exceptions propagate.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;

public abstract class BaseTopSheetAllowStateLossDialogFragment extends AppCompatDialogFragment {
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return onCreateContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartAppAndTrack();
            // A null view leaves the fragment empty while the restart proceeds.
            return null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        DialogQueueManager.getInstance().dismiss(this);
        super.onDismiss(dialog);
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
