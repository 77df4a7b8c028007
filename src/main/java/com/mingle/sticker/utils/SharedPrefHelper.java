/*
 * Reads and writes integers in one private preferences file named sticker_prefs, with writes moved
 * off the calling thread.
 */
package com.mingle.sticker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public final class SharedPrefHelper {

    /**
     * A null context gives back defaultValue without touching storage.
     */
    public static int getInt2(Context context, String prefKey, int defaultValue) {
        return context != null ? context.getSharedPreferences(
                "sticker_prefs",
                Context.MODE_PRIVATE).getInt(prefKey, defaultValue) : defaultValue;
    }

    /**
     * Unlike getInt2, this does not check for a null context.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE);
    }

    private static void commitInt(Context context, String prefKey, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "sticker_prefs",
                Context.MODE_PRIVATE).edit();
        editor.putInt(prefKey, value);
        // commit writes synchronously and blocks, which is why callers go through saveIntAsync.
        editor.commit();
    }

    /**
     * The write runs on the io scheduler and returns at once; a null context drops the write.
     */
    public static void saveIntAsync(Context context, String prefKey, int value) {
        if (context == null) {
            return;
        }

        // The UNBOUND scope ties the write to no lifecycle, so it finishes even if the caller goes
        // away.
        Completable.fromAction(() -> commitInt(context, prefKey, value))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(
                        AutoDispose.autoDisposable(ScopeProvider.UNBOUND)
                )
                .subscribe();
    }
}
