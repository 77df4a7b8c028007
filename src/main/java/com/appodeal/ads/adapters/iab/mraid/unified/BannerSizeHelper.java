/*
 * Fits banner creatives to the space the placement allows before handing them to the shared MRAID
 * view adapter. A creative within the maximum width and height is used as is. One that is too big
 * is scaled to a 50 px high strip with its aspect ratio kept, and it is rejected with
 * IncorrectAdunit if even that does not fit. loadFromUrl applies the same test up front, so an ad
 * that cannot fit is not fetched.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;

public final class BannerSizeHelper extends MraidViewAdAdapter<UnifiedBannerParams, UnifiedBannerCallback> {

    public BannerSizeHelper(MraidViewFactory<UnifiedBannerParams, UnifiedBannerCallback> factory) {
        super(factory);
    }

    @Override
    public final void loadFromUrl(@NonNull Context context,
                                  @NonNull UnifiedBannerParams params,
                                  @NonNull MraidAdData adData,
                                  @NonNull UnifiedBannerCallback callback,
                                  @NonNull String url) {
        int width = adData.width;
        int height = adData.height;

        // Fails only when the creative is too big as is and its 50 px high version is too wide, or
        // the placement is lower than 50. For example, 728x90 in a 320x50 slot scales to 728*50/90
        // = 404 wide, which is over 320, so it is rejected.
        if ((width > params.getMaxWidth(context) || height > params.getMaxHeight(context)) &&
                ((width * 50 / height) > params.getMaxWidth(context) ||
                        50 > params.getMaxHeight(context))) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        } else {
            adFactory.loadFromUrl(context, params, adData, callback, url);
        }
    }

    @Override
    public final void createAd(@NonNull Context context,
                               @NonNull UnifiedBannerParams params,
                               @NonNull MraidAdData adData,
                               @NonNull UnifiedBannerCallback callback) {

        int width = adData.width;
        int height = adData.height;
        if (width <= params.getMaxWidth(context) && height <= params.getMaxHeight(context)) {
            super.createAd(context, params, adData, callback);
            return;
        }

        // Scale the creative down to a 50 px high banner when it does not fit as is
        width = width * 50 / height;
        // Integer division truncates the scaled width; 300x250 with a 320x50 limit becomes
        // 300*50/250 = 60 wide, which passes and is rebuilt as 60x50.
        if (width > params.getMaxWidth(context) || 50 > params.getMaxHeight(context)) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }

        MraidAdData resizedAdData = new MraidAdData(
                adData.restrictedData,
                adData.adId,
                adData.creativeId,
                adData.markup,
                adData.url,
                adData.payload,
                adData.expiryTime,
                adData.preload,
                adData.closable,
                width,
                50,
                adData.closeDelay);

        super.createAd(context, params, resizedAdData, callback);
    }
}
