/*
 * Keeps Appodeal native ads in two weak-reference queues and hands them out one at a time. It also
 * maps each AdType screen to an impression limit from the user's channel settings and to a
 * placement string. obtainNativeAd pushes fresh ads onto the front of activeAds and moves overflow
 * to spareAds; destroyAllAds destroys and clears both.
 */
package com.mingle.twine.utils.ads

import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import com.mingle.twine.data.UserDataManager
import java.lang.ref.WeakReference
import kotlin.random.Random

@Suppress("MemberVisibilityCanBePrivate")
object NativeAdHelper {

    /**
     * Newest first, capped at ten; a collected ad leaves its entry behind, so get() may return
     * null.
     */
    private val activeAds: ArrayDeque<WeakReference<NativeAd?>> = ArrayDeque()
    /**
     * Holds the oldest entries pushed out of activeAds; only destroyAllAds reads it.
     */
    private val spareAds: ArrayDeque<WeakReference<NativeAd?>> = ArrayDeque()

    @JvmStatic
    fun destroyAllAds() {
        if (!spareAds.isNullOrEmpty()) {
            for (weakReference in spareAds) {
                weakReference.get()?.destroy()
            }
            spareAds.clear()
        }
        if (!activeAds.isNullOrEmpty()) {
            for (weakReference in activeAds) {
                weakReference.get()?.destroy()
            }
            activeAds.clear()
        }
    }

    @JvmStatic
    fun obtainNativeAd(): NativeAd? {
        val nativeAds = Appodeal.getNativeAds(1)
        return if (nativeAds.isNotEmpty()) {
            val nativeAd = nativeAds[0]
            activeAds.addFirst(WeakReference(nativeAd))
            // Example: an eleventh ad is added at the front, making size 11, so the back entry
            // moves to spareAds and size returns to ten.
            if (activeAds.size > 10) {
                spareAds.add(activeAds.last())
                activeAds.removeLast()
            }
            nativeAd
        } else {
            // With no fresh ad, a kept one is reused: a random index from 0 to size-2 when several
            // exist, and the result is null if that ad was collected.
            when {
                activeAds.isEmpty() -> null
                activeAds.size > 1 -> activeAds[Random.nextInt(activeAds.size - 1)].get()
                else -> activeAds[0].get()
            }
        }
    }

    @JvmStatic
    fun getAdLimit(adType: AdType?): Int {
        val currentUser = UserDataManager.getCurrentUser()
        val settings = currentUser?.channelSettings
        // Ten applies when there is no user or no settings, and for a null type; MEET and VIDEOS
        // share one setting, as do ONLINE, VIEWED_ME and PEOPLE_I_LIKED.
        var limit = 10
        if (currentUser != null && settings != null) {
            when (adType) {
                AdType.MEET,
                AdType.VIDEOS -> limit = settings.appodealNativesMeetImpression
                AdType.MY_FAN -> limit = settings.appodealNativesMyFansImpression
                AdType.INBOX_CONVERSATION -> limit = settings.appodealNativesInboxMessageImpression
                AdType.INBOX_SAY_HI -> limit = settings.appodealNativesInboxHiImpression
                AdType.ONLINE,
                AdType.VIEWED_ME,
                AdType.PEOPLE_I_LIKED -> limit = settings.appodealNativesWhoViewedMeImpression
                else -> {}
            }
        }
        return limit
    }

    @JvmStatic
    fun getPlacementName(adType: AdType?): String {
        return when (adType) {
            AdType.MEET -> "meet"
            AdType.VIDEOS -> "videos"
            AdType.ONLINE -> "who_online"
            AdType.VIEWED_ME -> "viewed_me"
            AdType.MY_FAN -> "fans"
            AdType.INBOX_CONVERSATION -> "inbox_msg"
            AdType.INBOX_SAY_HI -> "inbox_hi"
            AdType.PEOPLE_I_LIKED -> "people_i_liked"
            else -> ""
        }
    }

    @JvmStatic
    fun isNativeAdEnabled(): Boolean {
        val user = UserDataManager.getCurrentUser()
        // An unexpired power account disables native ads; otherwise the channel setting decides,
        // and a missing user or missing settings gives false.
        if (user != null && !user.isPowerAccountExpired) {
            return false
        }
        return user?.channelSettings?.let { it.isAppodealNativeEnabled() } ?: false
    }

    @JvmStatic
    fun registerNativeCallbacks() {
        // Every callback is empty, so this only replaces any native callbacks set earlier.
        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            override fun onNativeLoaded() {
            }

            override fun onNativeFailedToLoad() {
            }

            override fun onNativeShown(nativeAd: NativeAd) {
            }

            override fun onNativeShowFailed(nativeAd: NativeAd) {
            }

            override fun onNativeClicked(nativeAd: NativeAd) {
            }

            override fun onNativeExpired() {
            }
        })
    }

    enum class AdType {
        MEET,
        VIDEOS,
        ONLINE,
        VIEWED_ME,
        MY_FAN,
        INBOX_CONVERSATION,
        INBOX_SAY_HI,
        PEOPLE_I_LIKED
    }
}
