package com.pollfish.internal.data.advertising

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.advertising.AdvertisingRepository

/**
 * Implementation of [AdvertisingRepository] using [AdvertisingIdProvider].
 * Provides access to device advertising information.
 *
 * @property advertisingIdProvider Provider implementation for accessing device advertising ID information
 */
internal class AdvertisingRepositoryImpl(
    private val advertisingIdProvider: AdvertisingIdProvider
) : AdvertisingRepository {

    /**
     * Returns the current advertising ID from the system.
     *
     * @return [Result] containing the advertising ID string if successful, or an error otherwise.
     */
    override fun retrieveAdvertisingId(): Result<String> =
        advertisingIdProvider.getAdvertisingId()

    /**
     * Returns whether the user has opted out of ad tracking.
     *
     * @return [Result] containing Boolean:
     * - true if user opted out (tracking limited)
     * - false if tracking allowed
     * or an error if the status cannot be determined.
     */
    override fun retrieveOptOutFlag(): Result<Boolean> =
        advertisingIdProvider.isLimitAdTrackingEnabled()
}
