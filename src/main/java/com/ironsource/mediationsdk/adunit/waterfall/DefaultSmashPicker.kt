/*
 * Default loading strategy: every smash that SmashWaterfallPicker passes to onSmashReady goes into
 * readySmashes with no extra filtering. Only the shared load cap and the priority check already
 * made by the caller limit what gets queued.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.server.ServerWaterfallItem
import com.ironsource.mediationsdk.adunit.smash.base.BaseSmash
import com.ironsource.mediationsdk.logger.IronLog

class DefaultSmashPicker<Smash : BaseSmash<*>>(
    maxSmashesToLoad: Int,
    waterfall: List<Smash>,
    waterfallFromServer: Map<String, ServerWaterfallItem>,
) : SmashPicker<Smash>(maxSmashesToLoad, waterfall, waterfallFromServer) {
    
    override fun onSmashReady(smash: Smash) {
        IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} is ready to load")
        readySmashes.add(smash)
    }
}
