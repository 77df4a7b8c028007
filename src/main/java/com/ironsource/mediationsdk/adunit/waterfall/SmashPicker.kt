/*
 * Holds the state of a single pick pass over a waterfall. SmashWaterfallPicker sorts each smash
 * into one of three lists and asks this class for priorities and for whether the cap is reached.
 * Subclasses decide only how a smash that may load is queued.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.server.ServerWaterfallItem
import com.ironsource.mediationsdk.adunit.smash.base.BaseSmash

abstract class SmashPicker<Smash : BaseSmash<*>>(
    private val maxSmashesToLoad: Int,
    private val waterfall: List<Smash>,
    private val waterfallFromServer: Map<String, ServerWaterfallItem>,
) {
    /**
     * Each pick pass fills these three lists, one per state. Every count in this class and in
     * SmashPickerResult is built from their sizes.
     */
    internal val readySmashes: MutableList<Smash> = mutableListOf()
    internal val loadedSmashes: MutableList<Smash> = mutableListOf()
    internal val loadingSmashes: MutableList<Smash> = mutableListOf()

    companion object {
        // Chooses the subclass from the strategy; the other three arguments are handed through
        // unchanged.
        fun <Smash : BaseSmash<*>> create(
            loadingStrategy: LoadingStrategy,
            maxSmashesToLoad: Int,
            waterfall: List<Smash>,
            waterfallFromServer: Map<String, ServerWaterfallItem>,
        ): SmashPicker<Smash> =
            when (loadingStrategy) {
                LoadingStrategy.DEFAULT -> DefaultSmashPicker(maxSmashesToLoad, waterfall, waterfallFromServer)
                LoadingStrategy.BIDDER_SENSITIVE -> BidderSensitiveSmashPicker(maxSmashesToLoad, waterfall, waterfallFromServer)
            }
    }

    abstract fun onSmashReady(smash: Smash)

    /**
     * The cap counts ready, loaded and loading smashes together, so a cap of 3 with 1 loaded and 2
     * loading is already reached.
     */
    open fun isLoadLimitReached(): Boolean =
        getTotalSmashCount() >= maxSmashesToLoad

    /**
     * Lower numbers mean higher priority; a smash with no server entry gets Int.MAX_VALUE, so it
     * never outranks one that has an entry.
     */
    internal fun getSmashPriority(smash: BaseSmash<*>): Int {
        val adServer = waterfallFromServer[smash.getInstanceName()]
        return adServer?.getPriority() ?: Int.MAX_VALUE
    }

    /**
     * Scans the whole waterfall, not loadedSmashes, so a loaded smash counts even before the pass
     * has reached it. With loaded priorities 2 and 5 this returns 2; with nothing loaded it
     * returns Int.MAX_VALUE.
     */
    internal fun getBestLoadedPriority(): Int {
        return waterfall
            .filter { it.isLoaded() }
            .minOfOrNull { getSmashPriority(it) }
            ?: Int.MAX_VALUE
    }

    fun getTotalSmashCount(): Int =
        readySmashes.size + loadedSmashes.size + loadingSmashes.size
}
