// Stand-in for the Appodeal SDK 3.x (com.appodeal.ads:sdk, not served; an ad service) with no paid
// content: after initialize, a banner or interstitial of an initialized type is loaded once it is
// cached (or cached automatically); show() puts a plain placeholder in the banner view, or presents the
// interstitial (shown, then closed). Native ads never load: a cache request reports a failure to load.
// Nothing is rewarded, except that test code may add to testRewards: each entry is a rewarded video
// that loads and, when shown, is watched to its end for that amount.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.regulator.CCPAUserConsent;
import com.appodeal.ads.regulator.GDPRUserConsent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;
    public static final int NATIVE = 512;

    public static final List<Double> testRewards = new ArrayList<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int initializedTypes;
    private static int autoCacheTypes;
    private static int cachedTypes;
    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static BannerCallbacks bannerCallbacks;
    private static NativeCallbacks nativeCallbacks;

    private Appodeal() {
    }

    /**
     * The app key is never checked and the callback always gets null for its error list, whereas
     * Appodeal reports initialization problems such as a bad key in that list.
     */
    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        initializedTypes |= adTypes;
        handler.post(() -> {
            if (callback != null) {
                callback.onInitializationFinished(null);
            }
            load(adTypes & autoCacheTypes);
        });
    }

    public static boolean isInitialized(int adTypes) {
        return (initializedTypes & adTypes) == adTypes;
    }

    public static void cache(Activity activity, int adTypes) {
        cachedTypes |= adTypes & initializedTypes;
        handler.post(() -> load(adTypes));
    }

    /**
     * The count is ignored, so this caches exactly as the two-argument form does; Appodeal uses it
     * to ask for that many native ads.
     */
    public static void cache(Activity activity, int adTypes, int count) {
        cache(activity, adTypes);
    }

    private static void load(int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            if (isLoaded(INTERSTITIAL)) {
                interstitialCallbacks.onInterstitialLoaded(false);
            } else {
                interstitialCallbacks.onInterstitialFailedToLoad();
            }
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            if (testRewards.isEmpty()) {
                rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
            } else {
                rewardedVideoCallbacks.onRewardedVideoLoaded(false);
            }
        }
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0 && bannerCallbacks != null) {
            if (isLoaded(BANNER)) {
                // The height is always 50 here, while Appodeal reports the height of the banner it
                // actually loaded.
                bannerCallbacks.onBannerLoaded(50, false);
            } else {
                bannerCallbacks.onBannerFailedToLoad();
            }
        }
        if ((adTypes & NATIVE) != 0 && nativeCallbacks != null) {
            nativeCallbacks.onNativeFailedToLoad();
        }
    }

    public static boolean show(Activity activity, int adTypes) {
        return show(activity, adTypes, "default");
    }

    public static boolean show(Activity activity, int adTypes, String placement) {
        if (adTypes == BANNER_VIEW && isLoaded(BANNER)) {
            View view = activity.findViewById(bannerViewId);
            if (!(view instanceof BannerView)) {
                return false;
            }
            ((BannerView) view).showPlaceholder();
            BannerCallbacks callbacks = bannerCallbacks;
            handler.post(() -> {
                if (callbacks != null) {
                    callbacks.onBannerShown();
                }
            });
            return true;
        }
        if (adTypes == INTERSTITIAL && isLoaded(INTERSTITIAL)) {
            cachedTypes &= ~INTERSTITIAL;
            InterstitialCallbacks callbacks = interstitialCallbacks;
            handler.post(() -> {
                if (callbacks != null) {
                    callbacks.onInterstitialShown();
                    callbacks.onInterstitialClosed();
                }
            });
            return true;
        }
        if ((adTypes & REWARDED_VIDEO) == 0 || testRewards.isEmpty()) {
            return false;
        }
        double amount = testRewards.remove(0);
        RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
        handler.post(() -> {
            if (callbacks != null) {
                callbacks.onRewardedVideoShown();
                callbacks.onRewardedVideoFinished(amount, "coins");
                callbacks.onRewardedVideoClosed(true);
            }
        });
        return true;
    }

    public static void hide(Activity activity, int adTypes) {
        View view = activity.findViewById(bannerViewId);
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0 && view instanceof BannerView) {
            ((BannerView) view).removeAllViews();
        }
    }

    public static boolean isLoaded(int adTypes) {
        if (adTypes == INTERSTITIAL || adTypes == BANNER || adTypes == BANNER_VIEW) {
            int type = adTypes == BANNER_VIEW ? BANNER : adTypes;
            return isInitialized(type) && ((autoCacheTypes | cachedTypes) & type) == type;
        }
        return adTypes == REWARDED_VIDEO && !testRewards.isEmpty();
    }

    public static boolean canShow(int adTypes) {
        return isLoaded(adTypes);
    }

    public static void destroy(int adTypes) {
        cachedTypes &= ~adTypes;
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        autoCacheTypes = autoCache ? autoCacheTypes | adTypes : autoCacheTypes & ~adTypes;
    }

    public static boolean isAutoCacheEnabled(int adTypes) {
        return (autoCacheTypes & adTypes) == adTypes;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setBannerViewId(int bannerViewId) {
        Appodeal.bannerViewId = bannerViewId;
    }

    /**
     * These empty bodies drop smart banners, banner animation, the content type, the user id and
     * both consent updates, all of which Appodeal applies.
     */
    public static void setSmartBanners(boolean enabled) {
    }

    public static void setBannerAnimation(boolean animate) {
    }

    public static void setPreferredNativeContentType(NativeMediaViewContentType contentType) {
    }

    public static void setUserId(String userId) {
    }

    public static List<NativeAd> getNativeAds(int count) {
        return Collections.emptyList();
    }

    public static void updateGDPRUserConsent(GDPRUserConsent consent) {
    }

    public static void updateCCPAUserConsent(CCPAUserConsent consent) {
    }
}
