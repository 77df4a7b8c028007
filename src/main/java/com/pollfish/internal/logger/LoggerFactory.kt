/*
 * Keeps the dependencies needed to build a logger and assembles one that writes to a console
 * reporter locally and a Sentry reporter remotely. inject must run before provideLogger, because
 * building the remote reporter reads the lateinit fields and an unset one throws
 * UninitializedPropertyAccessException. Each provideLogger call creates new reporter instances
 * instead of reusing earlier ones.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.ConsoleReporter
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.logger.SentryReporter
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.SdkConfiguration

internal object LoggerFactory {

    private lateinit var sdkConfiguration: SdkConfiguration
    private lateinit var frameworkInfoRepository: FrameworkInfoRepository
    private lateinit var deviceSpecsRepository: DeviceSpecsRepository
    private lateinit var advertisingRepository: AdvertisingRepository
    private lateinit var apiService: ApiService

    private fun provideLocalReporter(): Reporter = ConsoleReporter()

    /**
     * Reads the environment each time a reporter is built, so every remote reporter gets
     * DEVELOPMENT.
     */
    private fun provideRemoteReporter(): Reporter =
        SentryReporter(
            sdkConfiguration = sdkConfiguration,
            environment = Environment.current(),
            deviceSpecsRepository = deviceSpecsRepository,
            frameworkInfoRepository = frameworkInfoRepository,
            advertisingRepository = advertisingRepository,
            apiService = apiService
        )

    /**
     * Replaces all five dependencies, which only affects reporters built afterwards; loggers
     * already built keep the values they were given.
     */
    fun inject(
        sdkConfiguration: SdkConfiguration,
        frameworkInfoRepository: FrameworkInfoRepository,
        deviceSpecsRepository: DeviceSpecsRepository,
        advertisingRepository: AdvertisingRepository,
        apiService: ApiService
    ) {
        this.sdkConfiguration = sdkConfiguration
        this.frameworkInfoRepository = frameworkInfoRepository
        this.deviceSpecsRepository = deviceSpecsRepository
        this.advertisingRepository = advertisingRepository
        this.apiService = apiService
    }

    fun provideLogger(): PollfishLogger = PollfishLoggerImpl(
        localReporter = provideLocalReporter(),
        remoteReporter = provideRemoteReporter()
    )
}
