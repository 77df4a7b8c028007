// Stand-in for Google's User Messaging Platform request parameters (not served; a consent service).
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
