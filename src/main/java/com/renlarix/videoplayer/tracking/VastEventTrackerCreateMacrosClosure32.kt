/*
 * Macro value function reporting the device's last known location as "latitude,longitude", or "-1"
 * when the location service has none.
 */
package com.renlarix.videoplayer.tracking

import android.location.Location
import com.renlarix.sdk.LocationService
import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastEventTrackerCreateMacrosClosure32 : (VastError?) -> String {
    override fun invoke(vastError: VastError?): String {
        // The limit-tracking check comes first, so "-2" is returned before the location service is
        // asked.
        if (VideoPlayerSettings.isLimitTrackingEnabled) {
            return "-2"
        }

        val location: Location? = LocationService.getLastKnownLocation()
        if (location != null) {
            val lat: Double = location.latitude
            val lon: Double = location.longitude
            // Doubles use Kotlin's default formatting, so 52.5 and 13.4 give "52.5,13.4", with no
            // encoding applied.
            return "$lat,$lon"
        } else {
            return "-1"
        }
    }
}
