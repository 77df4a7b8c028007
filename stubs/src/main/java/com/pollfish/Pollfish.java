// Stand-in for the Pollfish SDK 6.x (com.pollfish:pollfish-googleplay, not served; a survey service): no
// survey is ever available, so initWith reports SurveyNotAvailable to the params' listener and nothing
// is shown. Only test code may add to testSurveys: each entry is a survey, paying that CPA, that initWith
// then reports as received and show completes and closes.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;
import com.pollfish.callback.SurveyInfo;

import java.util.ArrayList;
import java.util.List;

public class Pollfish {
    public static final List<Integer> testSurveys = new ArrayList<>();

    private static Params received;

    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!testSurveys.isEmpty()) {
                received = params;
                if (params.getPollfishSurveyReceivedListener() != null) {
                    params.getPollfishSurveyReceivedListener().onPollfishSurveyReceived(new SurveyInfo(testSurveys.get(0)));
                }
            } else if (params.getPollfishSurveyNotAvailableListener() != null) {
                params.getPollfishSurveyNotAvailableListener().onPollfishSurveyNotAvailable();
            }
        });
    }

    public static void show() {
        Params params = received;
        if (params == null || testSurveys.isEmpty()) {
            return;
        }
        received = null;
        SurveyInfo survey = new SurveyInfo(testSurveys.remove(0));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPollfishSurveyCompletedListener() != null) {
                params.getPollfishSurveyCompletedListener().onPollfishSurveyCompleted(survey);
            }
            if (params.getPollfishClosedListener() != null) {
                params.getPollfishClosedListener().onPollfishClosed();
            }
        });
    }

    public static void hide() {
    }

    public static boolean isPollfishPresent() {
        return false;
    }
}
