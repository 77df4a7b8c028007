/*
 * Reports auction, waterfall and capping events for the owning manager's ad unit. Each method
 * packs its arguments into a map under fixed keys and sends it through BaseEventReporter. The
 * manager may still drop the event when its id resolves to -1.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AuctionEvents extends BaseEventReporter {

    public AuctionEvents(AdUnitEventManager manager) {
        super(manager);
    }

    public final void reportAuctionRequest() {
        reportWithoutData(EventType.AUCTION_REQUEST);
    }

    public final void reportAuctionSuccess(long duration) {
        Map data = new HashMap();
        data.put("duration", duration);

        report(EventType.AUCTION_SUCCESS, data);
    }

    public final void reportAuctionFailed(long duration, int errorCode, String errorReason) {
        Map data = new HashMap();
        data.put("duration", duration);
        data.put("errorCode", errorCode);
        // reason is left out when the text is null or empty, while duration and errorCode are
        // always included.
        if (!TextUtils.isEmpty(errorReason)) {
            data.put("reason", errorReason);
        }

        report(EventType.AUCTION_FAILED, data);
    }

    public final void reportWaterfallRequest(String waterfallId) {
        Map data = new HashMap();
        // The waterfall id goes under the generic key ext1, for both the request and the result
        // event.
        data.put("ext1", waterfallId);

        report(EventType.AUCTION_REQUEST_WATERFALL, data);
    }

    public final void reportWaterfallResult(String waterfallId) {
        Map data = new HashMap();
        data.put("ext1", waterfallId);

        report(EventType.AUCTION_RESULT_WATERFALL, data);
    }

    public final void reportUnitCapped(String auctionId) {
        Map data = new HashMap();
        data.put("auctionId", auctionId);

        report(EventType.AD_UNIT_CAPPED, data);
    }
}
