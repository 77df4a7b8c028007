/*
 * Base for the app's dialog fragments. It wraps the framework's show, dismiss and view-creation
 * steps so that failures are recorded rather than thrown, and it tells DialogQueueManager whenever
 * a dialog goes away. Subclasses supply their layout through onCreateContentView. onCreateView
 * calls it and, on OutOfMemoryError or InflateException, reports to Crashlytics and restarts the
 * app. Every dismiss becomes dismissAllowingStateLoss, and both show overloads log and swallow any
 * exception.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.global.utils.Log;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public void dismiss() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return onCreateContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError | InflateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartAppAndTrack();
            // A null view leaves the fragment without content while the restart takes over.
            return null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every way the dialog closes, including dismissAllowingStateLoss, and reports
        // this dialog to the shared queue before the framework's own handling.
        DialogQueueManager.getInstance().dismiss(this);
        super.onDismiss(dialog);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            Log.errorStackTrace(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // On failure the caller gets 0 instead of the id that the commit would have returned.
            return 0;
        }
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

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
