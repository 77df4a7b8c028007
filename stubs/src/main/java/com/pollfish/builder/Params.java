// Stand-in for the Pollfish SDK 6.x init parameters and their builder (not served; a survey service).
package com.pollfish.builder;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public class Params {
    private final PollfishSurveyNotAvailableListener pollfishSurveyNotAvailableListener;
    private final PollfishSurveyReceivedListener pollfishSurveyReceivedListener;
    private final PollfishSurveyCompletedListener pollfishSurveyCompletedListener;
    private final PollfishClosedListener pollfishClosedListener;

    private Params(Builder builder) {
        pollfishSurveyNotAvailableListener = builder.pollfishSurveyNotAvailableListener;
        pollfishSurveyReceivedListener = builder.pollfishSurveyReceivedListener;
        pollfishSurveyCompletedListener = builder.pollfishSurveyCompletedListener;
        pollfishClosedListener = builder.pollfishClosedListener;
    }

    public PollfishSurveyNotAvailableListener getPollfishSurveyNotAvailableListener() {
        return pollfishSurveyNotAvailableListener;
    }

    public PollfishSurveyReceivedListener getPollfishSurveyReceivedListener() {
        return pollfishSurveyReceivedListener;
    }

    public PollfishSurveyCompletedListener getPollfishSurveyCompletedListener() {
        return pollfishSurveyCompletedListener;
    }

    public PollfishClosedListener getPollfishClosedListener() {
        return pollfishClosedListener;
    }

    public static class Builder {
        private PollfishSurveyNotAvailableListener pollfishSurveyNotAvailableListener;
        private PollfishSurveyReceivedListener pollfishSurveyReceivedListener;
        private PollfishSurveyCompletedListener pollfishSurveyCompletedListener;
        private PollfishClosedListener pollfishClosedListener;

        /**
         * The API key is dropped here, while the real builder needs it for the SDK to fetch
         * surveys.
         */
        public Builder(String apiKey) {
        }

        /**
         * The stub ignores this setting and the next three, while the real builder keeps them for
         * initialisation.
         */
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
            pollfishSurveyReceivedListener = listener;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            pollfishSurveyCompletedListener = listener;
            return this;
        }

        /**
         * The listener is discarded and never called here, whereas the real SDK calls it when a
         * user is screened out.
         */
        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            return this;
        }

        public Builder pollfishClosedListener(PollfishClosedListener listener) {
            pollfishClosedListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
