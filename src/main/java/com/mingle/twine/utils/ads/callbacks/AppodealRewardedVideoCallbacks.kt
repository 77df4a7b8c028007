package com.mingle.twine.utils.ads.callbacks

import com.appodeal.ads.RewardedVideoCallbacks

open class AppodealRewardedVideoCallbacks : RewardedVideoCallbacks {

    override fun onRewardedVideoFailedToLoad() {
        // Called when rewarded video failed to load.
    }

    open fun onRewardGranted() {}

    open fun onRewardDismissed() {}

    override fun onRewardedVideoFinished(amount: Double, currencyName: String) {
        // Called when rewarded video is viewed until the end. You can reward your user here
        // such as game currency, extra life etc.
        // The ‘amount’ and ‘name’ parameters here are for SDK Server Side Callbacks only.
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        // Called when rewarded video was loaded and ready to be shown.
        // Call Appodeal.show(Appodeal.REWARDED_VIDEO) to show previously loaded
        // rewarded video ad.
    }

    override fun onRewardedVideoShowFailed() {
        // Called when rewarded video failed to present.
    }

    override fun onRewardedVideoShown() {
        // Called when rewarded video was started to be presented on screen.
    }

    override fun onRewardedVideoClicked() {
        // Called when rewarded video was clicked by user.
    }

    override fun onRewardedVideoExpired() {
        // Called when rewarded video is expired and
        // appodeal.isLoaded(Appodeal.REWARDED_VIDEO) method returns false.
        // You have to reload rewarded video ad to show it.
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        // Called when rewarded video was closed.
    }


}
