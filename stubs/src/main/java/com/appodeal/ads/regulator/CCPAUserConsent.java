// Stand-in for the Appodeal SDK 3.x CCPA consent value (not served; an ad service).
package com.appodeal.ads.regulator;

public enum CCPAUserConsent {
    OptIn
}
