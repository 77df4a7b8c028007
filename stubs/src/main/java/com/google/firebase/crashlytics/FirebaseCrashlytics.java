// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which needs an initialised
// FirebaseApp and its servers): reports are kept in memory and written to the log, never sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "recordException", throwable);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
