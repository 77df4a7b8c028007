/*
 * Macro value function returning the fixed string "-1" whatever error is passed.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure20 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return "-1"
    }
}
