/*
 * Assembles the BaseParams for a given SdkConfiguration by combining its fields with advertising
 * info, framework info and the device timestamp. The two use cases run in order, advertising
 * first, and the first error is returned unchanged, so framework info is never requested when
 * advertising info fails. A null configuration yields WrongOrNullParameters before any dependency
 * is called.
 */
package com.pollfish.internal.domain.base

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration

internal class RetrieveBaseParamsUseCase(
    private val retrieveFrameworkInfoUseCase: SyncUseCase<Void?, FrameworkInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<Void?, AdvertisingInfo>,
    private val deviceSpecsRepository: DeviceSpecsRepository
) :
    SyncUseCase<SdkConfiguration?, BaseParams>() {

    override fun invoke(input: SdkConfiguration?): Result<BaseParams> {
        return input?.let { sdkConfig ->
            val advertisingInfoResult = retrieveAdvertisingInfoUseCase()
            if (advertisingInfoResult is Result.Error) {
                return advertisingInfoResult
            }
            val advertisingInfo = (advertisingInfoResult as Result.Success).data
            val frameworkInfoResult = retrieveFrameworkInfoUseCase()
            if (frameworkInfoResult is Result.Error) {
                return frameworkInfoResult
            }
            val frameworkInfo = (frameworkInfoResult as Result.Success).data
            // Most fields are copied straight from the configuration. debugEnabled is the inverse
            // of releaseMode, so releaseMode true gives false. deviceId and optOut come from
            // advertising info, and deviceIdMode is always the fixed string no_encrypt.
            Result.Success(
                BaseParams(
                    apiKey = sdkConfig.apiKey,
                    deviceId = advertisingInfo.id,
                    format = sdkConfig.surveyFormat,
                    interceptionId = sdkConfig.surveyId,
                    requestUUID = sdkConfig.requestUUID,
                    sdkVersion = frameworkInfo.sdkVersion,
                    debugEnabled = !sdkConfig.releaseMode,
                    timestamp = deviceSpecsRepository.currentTimestamp,
                    externalClickId = sdkConfig.clickId,
                    deviceIdMode = "no_encrypt",
                    optOut = advertisingInfo.optOut
                )
            )
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
