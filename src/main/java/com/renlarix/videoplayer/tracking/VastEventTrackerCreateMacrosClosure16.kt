/*
 * Macro value function that ignores the error and returns the fixed player name string,
 * URI-component encoded.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastEventTrackerCreateMacrosClosure16 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return "RenlaRixVASTPlayer/Android_1.6.2".encodeUriComponent()
    }
}
