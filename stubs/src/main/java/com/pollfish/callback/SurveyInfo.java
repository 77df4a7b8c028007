// Stand-in for the Pollfish SDK 6.x survey description (not served; a survey service): made for the
// surveys that test code gives the stand-in SDK.
package com.pollfish.callback;

public class SurveyInfo {
    private Integer surveyCPA;

    public SurveyInfo(Integer surveyCPA) {
        this.surveyCPA = surveyCPA;
    }

    public Integer getSurveyCPA() {
        return surveyCPA;
    }
}
