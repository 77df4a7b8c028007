// Stand-in for the Pollfish SDK 6.x listener PollfishSurveyReceivedListener (not served; a survey service).
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
