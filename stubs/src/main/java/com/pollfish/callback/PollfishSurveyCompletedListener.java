// Stand-in for the Pollfish SDK 6.x listener PollfishSurveyCompletedListener (not served; a survey service).
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
