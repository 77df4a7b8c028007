/*
 * Macro value function that ignores the error and always returns the value of IfaType.ANDROID_ID.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.rtb.IfaType
import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure30 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        return IfaType.ANDROID_ID.value
    }

}
