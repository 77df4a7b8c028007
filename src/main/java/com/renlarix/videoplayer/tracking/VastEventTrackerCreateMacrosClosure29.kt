/*
 * Macro value function returning the configured advertising ID as it is, with no URI encoding, or
 * "-1" when no ID is set.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure29 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        var advId: String? = VideoPlayerSettings.advertisingId
        if (advId == null) {
            advId = "-1"
        }
        return advId
    }

}
