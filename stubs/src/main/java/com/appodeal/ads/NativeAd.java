// Stand-in for the Appodeal SDK 3.x native ad (not served; an ad service). The stand-in SDK never
// hands one out.
package com.appodeal.ads;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    float getRating();

    void destroy();
}
