package com.mingle.twine.utils.ads.callbacks

import com.appodeal.ads.InterstitialCallbacks

open class AppodealInterstitialCallbacks : InterstitialCallbacks {

    open fun onPreloadHook() {
    }

    open fun onDismissHook() {
    }

    open fun onCloseHook() {
        // Override to handle the on close event.
    }

    override fun onInterstitialClosed() {
        try {
            onCloseHook()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterstitialClicked() {
        // Called when interstitial was clicked by user.
    }

    override fun onInterstitialExpired() {
        // Called when interstitial is expired and appodeal.isLoaded(Appodeal.INTERSTITIAL) method returns false.
        // You have to reload interstitial ad to show it.
    }

    override fun onInterstitialFailedToLoad() {
        // Called when interstitial failed to load.
    }

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        // Called when interstitial was loaded and ready to be shown.
    }

    override fun onInterstitialShowFailed() {
        // Called when interstitial failed to present.
    }

    override fun onInterstitialShown() {
        // Called when interstitial was started to be presented on screen.
    }


}
