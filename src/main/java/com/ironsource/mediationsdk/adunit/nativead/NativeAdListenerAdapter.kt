/*
 * Translates the native-ad callbacks of BaseNativeAdListener into the matching calls on the
 * wrapped InternalNativeAdListener. Each override forwards its arguments and adds nothing else,
 * but the target methods take them in a different shape, so the argument order and the dropped
 * values below matter when either side changes.
 */
package com.ironsource.mediationsdk.adunit.nativead

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

class NativeAdListenerAdapter(private val mNativeAdListener: InternalNativeAdListener) :
    BaseNativeAdListener() {
    
    override fun onAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        info: AdInfo?,
    ) {
        // The target method takes the ad info first, ahead of the native ad data and the view
        // binder.
        mNativeAdListener.onNativeAdLoaded(
            info,
            adapterNativeAdData,
            nativeAdViewBinder
        )
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        mNativeAdListener.onNativeAdLoadFailed(error)
    }

    /**
     * The placement is not forwarded; only the ad info reaches the internal listener.
     */
    override fun onAdClicked(placement: Placement, info: AdInfo?) {
        mNativeAdListener.onNativeAdClicked(info)
    }

    override fun onAdImpression(info: AdInfo?) {
        mNativeAdListener.onNativeAdImpression(info)
    }
}
