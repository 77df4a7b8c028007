// Stand-in for the Appodeal SDK 3.x banner callbacks (not served; an ad service).
package com.appodeal.ads;

public interface BannerCallbacks {
    void onBannerLoaded(int height, boolean isPrecache);

    void onBannerFailedToLoad();

    void onBannerShown();

    void onBannerShowFailed();

    void onBannerClicked();

    void onBannerExpired();
}
