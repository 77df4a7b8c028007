/*
 * Macro value function that ignores the error and reports the configured supported click type's
 * value as text.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure17 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return VideoPlayerSettings.supportedClickType.value.toString()
    }
}
