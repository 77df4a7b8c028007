/*
 * Builds an AdvertisingInfo from two advertising repository lookups, the ad id first and then the
 * opt-out flag, and stops at the first lookup that fails.
 */
package com.pollfish.internal.domain.advertising

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo

/**
 * Retrieves the [AdvertisingInfo]
 */
internal class RetrieveAdvertisingInfoUseCase(
    private val advertisingRepository: AdvertisingRepository
) : SyncUseCase<Void?, AdvertisingInfo>() {

    /**
     * Executes retrieving of [AdvertisingInfo]
     * @return [AdvertisingInfo] if available, error otherwise.
     */
    override fun invoke(input: Void?): Result<AdvertisingInfo> {
        val adIdResult = advertisingRepository.retrieveAdvertisingId()
        if (adIdResult is Result.Success) {
            val adId = adIdResult.data
            // The opt-out flag is requested only after the ad id lookup has succeeded. The id may
            // be null and is carried into the result as it is.
            val optOutResult = advertisingRepository.retrieveOptOutFlag()
            return if (optOutResult is Result.Success) {
                Result.Success(AdvertisingInfo(adId, optOutResult.data))
            } else {
                optOutResult as Result.Error
            }
        }
        return adIdResult as Result.Error
    }
}
