/*
 * Opens an ad's click target and caches the resolved destination, so later tracked clicks can open
 * it without resolving it again.
 */
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.utils.InstallTrackingHelper;

public final class ClickHandler {
    public String redirectUrl;

    public ClickHandler() {
    }

    public interface ClickCallback {
        void onOpened();

        void onTrackRequired(ClickTrackCallback trackCallback);

        void onError();
    }

    public void openClickUrl(Context context, String url, String packageName, long installTrackingTimeoutMs, ClickCallback callback) {
        // A null or empty URL reports an error before the package is registered for install
        // tracking.
        if (TextUtils.isEmpty(url)) {
            callback.onError();
            return;
        }
        assert url != null;

        InstallTrackingHelper.addPackageToTrackingList(packageName, installTrackingTimeoutMs);

        // "appodeal://" means the real target is resolved by click tracking; reuse the last resolved one if any
        if (url.equals("appodeal://")) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                UrlHelper.openUrl(context, redirectUrl, callback::onOpened);
            } else {
                callback.onTrackRequired(new ClickTrackCallback(this, callback, context));
            }
        } else {
            // A direct URL replaces the cached destination and opens right away; tracking is still
            // requested, but with no callback, since nothing is left to resolve.
            redirectUrl = url;
            callback.onTrackRequired(null);
            UrlHelper.openUrl(context, redirectUrl, callback::onOpened);
        }
    }
}
