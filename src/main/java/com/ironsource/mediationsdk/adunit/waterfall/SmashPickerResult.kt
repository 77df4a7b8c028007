/*
 * Read-only view of a finished SmashPicker pass, used to tell the caller what the pass found.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.smash.base.BaseSmash

class SmashPickerResult<Smash : BaseSmash<*>> internal constructor(
    private val smashPicker: SmashPicker<Smash>,
) {
    
    fun isWaterfallEmpty(): Boolean =
        smashPicker.getTotalSmashCount() == 0

    /**
     * Loaded smashes are ignored here, so this is true when some are loaded but none is ready or
     * still loading.
     */
    fun hasNoReadySmashes(): Boolean =
        smashPicker.readySmashes.isEmpty() && smashPicker.loadingSmashes.isEmpty()

    /**
     * Returns the picker's own mutable list, not a copy.
     */
    fun getReadySmashes(): List<Smash> =
        smashPicker.readySmashes
}
