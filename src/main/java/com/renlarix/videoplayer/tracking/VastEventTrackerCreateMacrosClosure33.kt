/*
 * Macro value function mapping the limit-tracking setting to a flag: "1" when it is enabled and
 * "0" otherwise, whatever the error.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure33 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return if (VideoPlayerSettings.isLimitTrackingEnabled) "1" else "0"
    }
}
