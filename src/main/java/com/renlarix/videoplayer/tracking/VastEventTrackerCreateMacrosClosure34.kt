/*
 * Macro value function giving the supported video containers setting, URI-component encoded, or
 * "-1" when that encoded result is empty.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastEventTrackerCreateMacrosClosure34 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        val containersString: String =
            VideoPlayerSettings.supportedVideoContainers.encodeUriComponent()
        // Emptiness is tested on the encoded string, not on the raw setting.
        return containersString.isEmpty().let { isEmpty ->
            if (isEmpty) "-1" else containersString
        }
    }
}
