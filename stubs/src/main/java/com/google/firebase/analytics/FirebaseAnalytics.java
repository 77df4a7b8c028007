// Stand-in for Firebase Analytics (play-services-measurement-api, which needs an initialised FirebaseApp
// and its servers): events and user properties are kept in memory and written to the log, never sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
