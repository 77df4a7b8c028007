/*
 * Wraps the Appodeal SDK for interstitial, banner, rewarded video and native ads. initialize comes
 * first: it sets the user id, per-type auto-cache flags and consent, starts the SDK and requests
 * native and rewarded-video caches. Each show method checks isLoaded and otherwise invokes the
 * caller's hooks directly, and destroyAds frees NativeAdHelper's pooled native ads before
 * destroying every type.
 */
package com.mingle.twine.utils.ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.regulator.CCPAUserConsent
import com.appodeal.ads.regulator.GDPRUserConsent
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks

object AppodealHelper {

    @JvmStatic
    fun enableInterstitialAutoCache() {
        if (!Appodeal.isAutoCacheEnabled(Appodeal.INTERSTITIAL)) {
            Appodeal.setAutoCache(Appodeal.INTERSTITIAL, true)
        }
    }

    /**
     * Caches once and turns on auto-cache for each type where it is still off; a type already
     * auto-caching is skipped, so repeat calls send no further cache requests.
     */
    @JvmStatic
    fun cacheAds(activity: Activity) {
        if (!Appodeal.isAutoCacheEnabled(Appodeal.REWARDED_VIDEO)) {
            Appodeal.cache(activity, Appodeal.REWARDED_VIDEO)
            Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, true)
        }
        if (!Appodeal.isAutoCacheEnabled(Appodeal.INTERSTITIAL)) {
            Appodeal.cache(activity, Appodeal.INTERSTITIAL)
            Appodeal.setAutoCache(Appodeal.INTERSTITIAL, true)
        }
    }

    @JvmStatic
    fun destroyAds() {
        NativeAdHelper.destroyAllAds()
        Appodeal.destroy(Appodeal.BANNER)
        Appodeal.destroy(Appodeal.INTERSTITIAL)
        Appodeal.destroy(Appodeal.NATIVE)
        Appodeal.destroy(Appodeal.REWARDED_VIDEO)
    }

    @JvmStatic
    fun initialize(activity: Activity, autoCacheInterstitial: Boolean) {
        val appKey: String
        // With no current user, the id sent to Appodeal is "0".
        val currentUserId: String?
        currentUserId = (UserDataManager.getCurrentUser()?.id ?: 0).toString()

        appKey = activity.getString(R.string.tw_appodeal_key)
        Appodeal.setUserId(currentUserId)
        Appodeal.setSmartBanners(true)
        Appodeal.setBannerAnimation(true)
        Appodeal.setAutoCache(Appodeal.BANNER, true)
        Appodeal.setAutoCache(Appodeal.INTERSTITIAL, autoCacheInterstitial)
        // Rewarded video starts without auto-cache and gets one explicit cache request below;
        // cacheAds turns auto-cache on later.
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false)
        Appodeal.setAutoCache(Appodeal.NATIVE, true)
        Appodeal.setPreferredNativeContentType(NativeMediaViewContentType.Auto)

        // Personalized GDPR and opt-in CCPA consent are set only when the user prefs report ads
        // enabled; otherwise no consent update is sent.
        if (UserSharedPrefs.getInstance().isAdsEnabled(activity)) {
            Appodeal.updateGDPRUserConsent(GDPRUserConsent.Personalized)
            Appodeal.updateCCPAUserConsent(CCPAUserConsent.OptIn)
        }

        // The four type flags are OR-ed into one bitmask, so a single call initialises all of
        // them.
        Appodeal.initialize(
            activity,
            appKey,
            Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO or Appodeal.NATIVE
        ) { list -> onInitFinished(list) }
        // Requests three native ads up front for NativeAdHelper.obtainNativeAd to hand out.
        Appodeal.cache(activity, Appodeal.NATIVE, 3)
        Appodeal.cache(activity, Appodeal.REWARDED_VIDEO, 1)
    }

    private fun onInitFinished(list: List<*>?) {
        if (list != null && !list.isEmpty()) {
        }
    }

    @JvmStatic
    fun isInterstitialLoaded(): Boolean {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL)
    }

    @JvmStatic
    fun isRewardedVideoLoaded(): Boolean {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)
    }

    /**
     * Callbacks are registered only when an ad is loaded; otherwise onPreloadHook then onCloseHook
     * run at once, with any exception from onCloseHook printed and swallowed.
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, callbacks: AppodealInterstitialCallbacks?) {
        if (isInterstitialLoaded()) {
            Appodeal.setInterstitialCallbacks(callbacks)
            Appodeal.show(activity, Appodeal.INTERSTITIAL)
            // Runs as soon as show returns, within this same call.
            callbacks?.onDismissHook()
        } else {
            callbacks?.onPreloadHook()
            try {
                callbacks?.onCloseHook()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun showRewardedVideo(activity: Activity, callbacks: AppodealRewardedVideoCallbacks?) {
        showRewardedVideoWithPlacement(activity, callbacks, null)
    }

    @JvmStatic
    fun showRewardedVideoWithPlacement(
        activity: Activity,
        callbacks: AppodealRewardedVideoCallbacks? = null,
        placementName: String? = null
    ) {
        if (isRewardedVideoLoaded()) {
            Appodeal.setRewardedVideoCallbacks(callbacks)
            // A null or empty placement name uses the SDK's default placement.
            if (placementName != null && placementName.isNotEmpty()) {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
            } else {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
            }
            callbacks?.onRewardDismissed()
        } else {
            // With nothing loaded, the reward is granted directly and no ad is shown.
            callbacks?.onRewardGranted()
        }
    }
}
