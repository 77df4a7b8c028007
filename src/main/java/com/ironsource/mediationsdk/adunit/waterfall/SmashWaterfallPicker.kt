/*
 * Decides which smashes of an ad unit's waterfall should load next. pickSmashes builds a
 * SmashPicker for the configured strategy and cap, then walks the waterfall once. It sorts each
 * smash by its state and passes only unfailed, idle smashes that outrank every loaded one to the
 * picker. The other methods answer single questions by ordering the waterfall by server priority.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.manager.data.ManagerData
import com.ironsource.mediationsdk.adunit.server.ServerWaterfallItem
import com.ironsource.mediationsdk.adunit.smash.base.BaseSmash
import com.ironsource.mediationsdk.logger.IronLog

class SmashWaterfallPicker<Smash : BaseSmash<*>>(private val managerData: ManagerData) {
    
    companion object {
        /**
         * sortedBy is stable, so smashes with equal priority keep their order, and those missing
         * from the server map go last.
         */
        fun <T : BaseSmash<*>> sortWaterfall(
            waterfall: List<T>,
            waterfallFromServer: Map<String, ServerWaterfallItem>,
        ): List<T> =
            waterfall.sortedBy {
                waterfallFromServer[it.getInstanceName()]?.getPriority() ?: Int.MAX_VALUE
            }
    }
    
    /**
     * True only if the smash equals the first smash in priority order that has not failed to load.
     */
    fun isNextSmash(smash: BaseSmash<*>, waterfall: List<Smash>, waterfallFromServer: Map<String, ServerWaterfallItem>): Boolean {
        val nextSmash = sortWaterfall(waterfall, waterfallFromServer).firstOrNull { !it.isFailedToLoad() }
        return nextSmash == smash
    }
    
    /**
     * Unlike SmashPicker.isLoadLimitReached, this counts only loaded smashes, not ready or loading
     * ones.
     */
    fun isLoadLimitReached(waterfall: List<Smash>): Boolean {
        val loadedSmashesCount = waterfall.count { it.isLoaded() }
        val loadCap = managerData.maxSmashesToLoad
        return loadedSmashesCount >= loadCap
    }
    
    fun getNextSmash(waterfall: List<Smash>, waterfallFromServer: Map<String, ServerWaterfallItem>): Smash? =
        sortWaterfall(waterfall, waterfallFromServer).firstOrNull { it.isReadyToLoad() }
    
    /**
     * Walks the waterfall in the order given, not sorted by priority, so that order decides which
     * smashes fill the cap first.
     */
    fun pickSmashes(
        waterfall: List<Smash>,
        waterfallFromServer: Map<String, ServerWaterfallItem>,
    ): SmashPickerResult<Smash> {
        IronLog.INTERNAL.verbose("${managerData.adUnit.name} waterfall size: ${waterfall.size}")
        
        val loadingStrategy = if (managerData.bidderSensitive) LoadingStrategy.BIDDER_SENSITIVE
        else LoadingStrategy.DEFAULT
        
        val loadCap = managerData.maxSmashesToLoad
        
        val smashesStateManager = SmashPicker.create(loadingStrategy, loadCap, waterfall, waterfallFromServer)
        
        waterfall.forEach { smash ->
            // check the smash wasn't failed to load
            if (smash.isFailedToLoad()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - smash ${smash.getDisplayName()} is failed to load")
            } else if (smash.isLoaded()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} is already loaded")
                smashesStateManager.loadedSmashes.add(smash)
            } else if (smash.isLoading()) {
                IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} still loading")
                smashesStateManager.loadingSmashes.add(smash)
            } else {
                // For example, if a loaded smash has priority 1 and this one has 3, then 1 < 3 and
                // it is skipped. At equal priority it is still queued as ready.
                val loadedBiddersIsBetter =
                    smashesStateManager.getBestLoadedPriority() < smashesStateManager.getSmashPriority(smash)
                if (loadedBiddersIsBetter) {
                    IronLog.INTERNAL.verbose("${smash.getAdUnit().name} - Smash ${smash.getDisplayName()} is not better than already loaded smashes")
                } else {
                    smashesStateManager.onSmashReady(smash)
                }
            }
            
            // The check runs after every smash, failed ones included, so the pass stops as soon as
            // ready, loaded and loading together reach the cap.
            if (smashesStateManager.isLoadLimitReached()) {
                return SmashPickerResult(smashesStateManager)
            }
        }
        
        // Reached when the cap was never hit; the result may then hold fewer smashes than the cap,
        // or none.
        return SmashPickerResult(smashesStateManager)
    }
}
