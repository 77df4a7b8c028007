/*
 * Macro value function that always returns the constant "1", whatever error is given.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure4 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return "1"
    }
}
