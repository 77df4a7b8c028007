/*
 * Macro value function reporting the passed error's code as text, or "-1" when the error is null.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure26 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return vastError?.let { it.errorCode.toString() } ?: "-1"
    }
}
