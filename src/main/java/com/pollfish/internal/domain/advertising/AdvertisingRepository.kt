package com.pollfish.internal.domain.advertising

import com.pollfish.internal.core.Result

/**
 * Interface defined within the domain layer, implemented by the data layer.
 * Provides the advertising identifier and the ad tracking opt-out flag.
 */
internal interface AdvertisingRepository {

    /**
     * Returns the advertising identifier (AdId)
     * @return the AdId
     */
    fun retrieveAdvertisingId(): Result<String?>

    /**
     * Returns a boolean that determines if the user has opted out of ad tracking
     * @return boolean that determines if the user has opted out of ad tracking
     */
    fun retrieveOptOutFlag(): Result<Boolean>
}
