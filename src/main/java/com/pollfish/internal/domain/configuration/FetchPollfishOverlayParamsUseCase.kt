/*
 * Produces PollfishOverlayParams by fetching the remote configuration and pairing it with device
 * info. The steps run strictly in sequence: advertising info, configuration request params, the
 * repository fetch, then device info. Each step's error is returned as soon as it appears, so
 * later steps are skipped. A null configuration returns WrongOrNullParameters.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.DeviceInfo
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration

internal class FetchPollfishOverlayParamsUseCase(
    private val pollfishConfigurationRepository: PollfishConfigurationRepository,
    private val retrieveDeviceInfoUseCase: SyncUseCase<SdkConfiguration?, DeviceInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<Void?, AdvertisingInfo>,
    private val retrievePollfishConfigurationRequestParamsUseCase:
    SyncUseCase<SdkConfiguration?, PollfishConfigurationRequestParams>
) : SyncUseCase<SdkConfiguration?, PollfishOverlayParams>() {
    override fun invoke(input: SdkConfiguration?): Result<PollfishOverlayParams> {
        return input?.let { sdkConfig ->
            val advertisingInfoResult = retrieveAdvertisingInfoUseCase()
            // Only the outcome of the advertising lookup matters here: a failure stops the flow
            // before the request params are built or the configuration is fetched.
            if (advertisingInfoResult is Result.Error) {
                return advertisingInfoResult
            }
            val pollfishRequestParamsResult =
                retrievePollfishConfigurationRequestParamsUseCase(sdkConfig)
            if (pollfishRequestParamsResult !is Result.Success) {
                return pollfishRequestParamsResult as Result.Error
            }
            val pollfishConfigurationResult =
                pollfishConfigurationRepository.fetchPollfishConfiguration(
                    pollfishRequestParamsResult.data
                )
            if (pollfishConfigurationResult is Result.Success) {
                // Device info is requested only after the configuration fetch succeeds, and the
                // result carries the fetched configuration under params alongside it.
                val deviceInfoResult = retrieveDeviceInfoUseCase(sdkConfig)
                return if (deviceInfoResult is Result.Success) {
                    Result.Success(
                        PollfishOverlayParams(
                            params = pollfishConfigurationResult.data,
                            deviceInfo = deviceInfoResult.data
                        )
                    )
                } else {
                    deviceInfoResult as Result.Error
                }
            } else {
                pollfishConfigurationResult as Result.Error
            }
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
