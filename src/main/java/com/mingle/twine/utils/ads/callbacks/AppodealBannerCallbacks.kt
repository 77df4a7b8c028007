/*
 * Base Appodeal banner listener where every callback does nothing, so a subclass overrides only
 * the events it needs.
 */
package com.mingle.twine.utils.ads.callbacks

import com.appodeal.ads.BannerCallbacks

open class AppodealBannerCallbacks : BannerCallbacks {

    override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
    }

    override fun onBannerFailedToLoad() {
    }

    override fun onBannerShown() {
    }

    override fun onBannerShowFailed() {
    }

    override fun onBannerExpired() {
    }

    override fun onBannerClicked() {
    }


}
