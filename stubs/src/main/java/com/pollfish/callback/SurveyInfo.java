// Stand-in for the Pollfish SDK 6.x survey description (not served; a survey service). The stand-in SDK
// never receives a survey, so none is made.
package com.pollfish.callback;

public class SurveyInfo {
    private Integer surveyCPA;

    public Integer getSurveyCPA() {
        return surveyCPA;
    }
}
