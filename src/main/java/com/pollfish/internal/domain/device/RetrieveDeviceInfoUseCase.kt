/*
 * Builds a DeviceInfo by combining the OS version and locale from DeviceSpecsRepository, the host
 * and indicator side from the given SdkConfiguration, and the SDK version from
 * FrameworkInfoRepository.
 */
package com.pollfish.internal.domain.device

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.DeviceInfo
import com.pollfish.internal.model.SdkConfiguration

class RetrieveDeviceInfoUseCase(
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<SdkConfiguration, DeviceInfo>() {
    override fun invoke(configuration: SdkConfiguration?): Result<DeviceInfo> {
        // A null configuration skips every repository read and yields
        // Result.Error.WrongOrNullParameters. Otherwise the result is always a success, and the
        // test-mode flag is set to false here whatever the configuration holds.
        return configuration?.let {
            Result.Success(
                data = DeviceInfo(
                    osVersion = deviceSpecsRepository.operatingSystemVersion,
                    locale = deviceSpecsRepository.locale,
                    hostInfo = configuration.host,
                    widgetPosition = configuration.indicatorSide,
                    isPollfishInTestMode = false,
                    frameworkVersion = frameworkInfoRepository.sdkVersion
                )
            )
        } ?: Result.Error.WrongOrNullParameters
    }
}
