// Stand-in for the Pollfish SDK 6.x (com.pollfish:pollfish-googleplay, not served; a survey service): no
// survey is ever available, so initWith reports SurveyNotAvailable to the params' listener and nothing
// is shown.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;

public class Pollfish {
    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPollfishSurveyNotAvailableListener() != null) {
                params.getPollfishSurveyNotAvailableListener().onPollfishSurveyNotAvailable();
            }
        });
    }

    public static void show() {
    }

    public static void hide() {
    }

    public static boolean isPollfishPresent() {
        return false;
    }
}
