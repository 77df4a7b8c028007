/*
 * Carries a list of Appodeal native ads for a full profile screen.
 */
package com.mingle.twine.models.eventbus;

import com.appodeal.ads.NativeAd;

import java.util.List;

public class FullProfileNewNativeAdEvent {
    private List<NativeAd> nativeAds;
}
