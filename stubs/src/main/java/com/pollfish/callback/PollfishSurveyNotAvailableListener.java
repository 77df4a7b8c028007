// Stand-in for the Pollfish SDK 6.x listener PollfishSurveyNotAvailableListener (not served; a survey service).
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
