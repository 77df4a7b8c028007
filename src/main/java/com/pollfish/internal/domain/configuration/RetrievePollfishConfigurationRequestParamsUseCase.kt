/*
 * Builds the request parameters for the configuration fetch from an SdkConfiguration, base params,
 * device specs and the framework flavour. Base params are resolved first and device specs second,
 * and the first error is passed up unchanged, so device specs are never read when base params
 * fail. A null configuration returns WrongOrNullParameters.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.SdkConfiguration

internal class RetrievePollfishConfigurationRequestParamsUseCase(
    private val retrieveDeviceSpecsUseCase: SyncUseCase<Void?, DeviceSpecs>,
    private val retrieveBaseParamsUseCase: SyncUseCase<SdkConfiguration?, BaseParams>,
    private val frameworkInfoRepository: FrameworkInfoRepository
) :
    SyncUseCase<SdkConfiguration?, PollfishConfigurationRequestParams>() {

    override fun invoke(input: SdkConfiguration?): Result<PollfishConfigurationRequestParams> {
        return input?.let { sdkConfig ->
            val baseParamsResult = retrieveBaseParamsUseCase(sdkConfig)
            if (baseParamsResult is Result.Error) {
                return baseParamsResult
            }
            val baseParams = (baseParamsResult as Result.Success).data
            val deviceSpecsResult = retrieveDeviceSpecsUseCase()
            if (deviceSpecsResult is Result.Error) {
                return deviceSpecsResult
            }
            val deviceSpecs = (deviceSpecsResult as Result.Success).data
            // The flavour comes straight from the framework info repository and is not checked for
            // errors here. indicatorPosition takes the configuration's indicatorSide, and apiKey,
            // the mode flags, platform, rewardInfo and userProperties are copied from the
            // configuration as given.
            Result.Success(
                PollfishConfigurationRequestParams(
                    apiKey = sdkConfig.apiKey,
                    deviceSpecs = deviceSpecs,
                    baseParams = baseParams,
                    offerwallMode = sdkConfig.offerwallMode,
                    rewardedMode = sdkConfig.rewardedMode,
                    platform = sdkConfig.platform,
                    flavour = frameworkInfoRepository.getFlavour(),
                    indicatorPosition = sdkConfig.indicatorSide,
                    rewardInfo = sdkConfig.rewardInfo,
                    userProperties = sdkConfig.userProperties
                )
            )
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
