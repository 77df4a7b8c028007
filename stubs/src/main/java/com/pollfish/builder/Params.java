// Stand-in for the Pollfish SDK 6.x init parameters and their builder (not served; a survey service).
package com.pollfish.builder;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public class Params {
    private final PollfishSurveyNotAvailableListener pollfishSurveyNotAvailableListener;

    private Params(Builder builder) {
        pollfishSurveyNotAvailableListener = builder.pollfishSurveyNotAvailableListener;
    }

    public PollfishSurveyNotAvailableListener getPollfishSurveyNotAvailableListener() {
        return pollfishSurveyNotAvailableListener;
    }

    public static class Builder {
        private PollfishSurveyNotAvailableListener pollfishSurveyNotAvailableListener;

        public Builder(String apiKey) {
        }

        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            pollfishSurveyNotAvailableListener = listener;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            return this;
        }

        public Builder pollfishClosedListener(PollfishClosedListener listener) {
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
