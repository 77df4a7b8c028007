package com.pollfish.internal.data.advertising

import com.pollfish.internal.core.Result

/**
 * Defines a contract for providing advertising-related data.
 */
internal interface AdvertisingIdProvider {

    /**
     * Retrieves the current advertising ID from the system.
     *
     * @return A [Result] containing the advertising ID string, or an error if it could not be retrieved.
     */
    fun getAdvertisingId(): Result<String>

    /**
     * Checks if the user has opted out of ad tracking.
     *
     * @return A [Result] containing true if ad tracking is limited (opted out), false otherwise,
     * or an error if the status could not be determined.
     */
    fun isLimitAdTrackingEnabled(): Result<Boolean>
}
