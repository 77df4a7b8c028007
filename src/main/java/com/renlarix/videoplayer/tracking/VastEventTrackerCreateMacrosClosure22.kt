/*
 * Macro value function giving the configured device IP, URI-component encoded, and falling back to
 * "-1" when no IP is set.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastEventTrackerCreateMacrosClosure22 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return VideoPlayerSettings.deviceIp?.encodeUriComponent() ?: "-1"
    }
}
