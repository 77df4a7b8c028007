/*
 * Macro value function turning the configured applicable data regulations collection into a single
 * string through enumCollectionToString, with the error argument unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString

internal object VastEventTrackerCreateMacrosClosure44 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return VideoPlayerSettings.applicableDataRegulations.enumCollectionToString()
    }
}
