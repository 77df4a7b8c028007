/*
 * Builds the SDK's use-case graph from eight injected dependencies and hands its three top-level
 * use cases to an Interactor. inject must run before provideInteractor, because every provider
 * reads lateinit fields and would otherwise throw UninitializedPropertyAccessException. Providers
 * call one another instead of caching, so each provideInteractor call creates a fresh graph.
 * Within one graph, RetrieveAdvertisingInfoUseCase and RetrieveBaseParamsUseCase are instantiated
 * more than once, while the repositories, endpoint, logger and handler beneath them are shared.
 */
package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.domain.ReportErrorUseCase
import com.pollfish.internal.domain.StartFlowUseCase
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.advertising.RetrieveAdvertisingInfoUseCase
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.domain.assets.CleanInvalidAssetsUseCase
import com.pollfish.internal.domain.assets.ClearLocalCacheUseCase
import com.pollfish.internal.domain.assets.DownloadAssetsUseCase
import com.pollfish.internal.domain.assets.SaveContentPageUseCase
import com.pollfish.internal.domain.base.RetrieveBaseParamsUseCase
import com.pollfish.internal.domain.configuration.FetchPollfishOverlayParamsUseCase
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.domain.configuration.RetrievePollfishConfigurationRequestParamsUseCase
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.device.RetrieveDeviceInfoUseCase
import com.pollfish.internal.domain.device.RetrieveDeviceSpecsUseCase
import com.pollfish.internal.domain.endpoint.Endpoint
import com.pollfish.internal.domain.endpoint.SendToServerUseCase
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.framework.RetrieveFrameworkInfoUseCase

/**
 * A global factory responsible for providing any Use Case that is required by the domain layer.
 *
 */
internal object UseCaseFactory {
    // region Injected
    private lateinit var pollfishConfigurationRepository: PollfishConfigurationRepository
    private lateinit var advertisingRepository: AdvertisingRepository
    private lateinit var assetRepository: AssetRepository
    /**
     * Read directly by RetrieveDeviceInfoUseCase, RetrieveDeviceSpecsUseCase and
     * RetrieveBaseParamsUseCase, so all device data in one graph comes from this single
     * repository.
     */
    private lateinit var deviceSpecsRepository: DeviceSpecsRepository
    /**
     * Passed directly to RetrieveDeviceInfoUseCase, RetrieveFrameworkInfoUseCase and
     * RetrievePollfishConfigurationRequestParamsUseCase.
     */
    private lateinit var frameworkInfoRepository: FrameworkInfoRepository
    private lateinit var endpoint: Endpoint
    private lateinit var logger: PollfishLogger
    /**
     * Shared by DownloadAssetsUseCase, SendToServerUseCase, ReportErrorUseCase and
     * StartFlowUseCase, so all of them dispatch through one handler instance.
     */
    private lateinit var useCaseHandler: UseCaseHandler
    // endregion

    // region Configuration
    private fun provideFetchPollfishConfigurationUseCase(): FetchPollfishOverlayParamsUseCase {
        // The request-params use case is built first but passed last; the arguments are positional
        // and must match the FetchPollfishOverlayParamsUseCase constructor order.
        val fetchParams = provideRetrievePollfishConfigurationRequestParamsUseCase()
        val fetchDeviceInfo = provideRetrieveDeviceInfoUseCase()
        val fetchAdvertisingId = provideRetrieveAdvertisingIdUseCase()
        return FetchPollfishOverlayParamsUseCase(
            pollfishConfigurationRepository,
            fetchDeviceInfo,
            fetchAdvertisingId,
            fetchParams
        )
    }

    private fun provideRetrievePollfishConfigurationRequestParamsUseCase(): RetrievePollfishConfigurationRequestParamsUseCase {
        // Each call builds its own RetrieveBaseParamsUseCase, separate from the one
        // SendToServerUseCase receives.
        val deviceSpecsUseCase = provideRetrieveDeviceSpecsUseCase()
        val retrieveBaseParamsUseCase = provideRetrieveBaseParamsUseCase()

        return RetrievePollfishConfigurationRequestParamsUseCase(
            deviceSpecsUseCase,
            retrieveBaseParamsUseCase,
            frameworkInfoRepository
        )
    }

    private fun provideRetrieveDeviceInfoUseCase(): RetrieveDeviceInfoUseCase {
        return RetrieveDeviceInfoUseCase(deviceSpecsRepository, frameworkInfoRepository)
    }
    // endregion

    // region Assets
    private fun provideDownloadAssetsUseCase(): DownloadAssetsUseCase {
        // This CleanInvalidAssetsUseCase goes only to DownloadAssetsUseCase and is never handed to
        // the Interactor directly.
        val cleanAssetsUseCase = provideCleanInvalidAssetsUseCase()
        return DownloadAssetsUseCase(assetRepository, cleanAssetsUseCase, useCaseHandler)
    }

    private fun provideCleanInvalidAssetsUseCase(): CleanInvalidAssetsUseCase {
        return CleanInvalidAssetsUseCase(assetRepository)
    }

    private fun provideSaveContentPageUseCase(): SaveContentPageUseCase {
        return SaveContentPageUseCase(assetRepository)
    }

    private fun provideClearLocalCacheUseCase(): ClearLocalCacheUseCase {
        return ClearLocalCacheUseCase(assetRepository)
    }
    // endregion

    // region Base Params
    private fun provideRetrieveBaseParamsUseCase(): RetrieveBaseParamsUseCase {
        // Base params draw on framework info, advertising info and the device specs repository.
        // This builder feeds both the configuration request params and SendToServerUseCase,
        // creating a new instance for each.
        val frameworkInfoUseCase = provideRetrieveFrameworkInfoUseCase()
        val fetchAdvertisingId = provideRetrieveAdvertisingIdUseCase()
        return RetrieveBaseParamsUseCase(frameworkInfoUseCase, fetchAdvertisingId, deviceSpecsRepository)
    }

    private fun provideRetrieveAdvertisingIdUseCase(): RetrieveAdvertisingInfoUseCase {
        return RetrieveAdvertisingInfoUseCase(advertisingRepository)
    }

    private fun provideRetrieveFrameworkInfoUseCase(): RetrieveFrameworkInfoUseCase {
        return RetrieveFrameworkInfoUseCase(frameworkInfoRepository)
    }

    private fun provideRetrieveDeviceSpecsUseCase(): RetrieveDeviceSpecsUseCase {
        return RetrieveDeviceSpecsUseCase(deviceSpecsRepository)
    }
    // endregion

    // region Endpoint
    private fun provideSendToServerUseCase(): SendToServerUseCase {
        // Each request is therefore sent with base params derived from that request's own
        // configuration, not from one computed once up front.
        val retrieveBaseParamsUseCase = provideRetrieveBaseParamsUseCase()
        return SendToServerUseCase(endpoint, retrieveBaseParamsUseCase, useCaseHandler)
    }
    // endregion

    // region Logger
    private fun provideReportErrorUseCase(): ReportErrorUseCase {
        // Error reporting needs only the logger and the shared handler and has no repository
        // dependencies.
        return ReportErrorUseCase(logger, useCaseHandler)
    }
    // endregion

    // region Flow
    private fun provideStartFlowUseCase(): StartFlowUseCase {
        // The configuration fetch pulls in the largest part of the graph: device info, advertising
        // info, request params and, through them, device specs and base params.
        val fetchPollfishParams = provideFetchPollfishConfigurationUseCase()
        val downloadAssetsUseCase = provideDownloadAssetsUseCase()
        val saveContentPage = provideSaveContentPageUseCase()
        val clearLocalCache = provideClearLocalCacheUseCase()
        return StartFlowUseCase(
            fetchPollfishParams,
            downloadAssetsUseCase,
            saveContentPage,
            clearLocalCache,
            useCaseHandler
        )
    }
    // endregion

    /**
     * Injects the required dependencies for provisioning use cases.
     */
    fun inject(
        pollfishConfigurationRepository: PollfishConfigurationRepository,
        assetRepository: AssetRepository,
        advertisingRepository: AdvertisingRepository,
        deviceSpecsRepository: DeviceSpecsRepository,
        frameworkInfoRepository: FrameworkInfoRepository,
        endpoint: Endpoint,
        logger: PollfishLogger,
        useCaseHandler: UseCaseHandler
    ) {
        // Each assignment overwrites an earlier one. Calling inject again changes only graphs
        // built afterwards; use cases built earlier keep the references captured in their
        // constructors.
        this.pollfishConfigurationRepository = pollfishConfigurationRepository
        this.assetRepository = assetRepository
        this.advertisingRepository = advertisingRepository
        this.deviceSpecsRepository = deviceSpecsRepository
        this.frameworkInfoRepository = frameworkInfoRepository
        this.endpoint = endpoint
        this.logger = logger
        this.useCaseHandler = useCaseHandler
    }

    /**
     * Provides an instance of [Interactor] that owns the basic use cases.
     */
    fun provideInteractor(): Interactor {
        // Three independent subgraphs are built here. provideStartFlowUseCase creates, directly or
        // indirectly, every other use case in this object except SendToServerUseCase,
        // ReportErrorUseCase and the base-params chain built for sending.
        val startSdkUseCase = provideStartFlowUseCase()
        val sendToServerUseCase = provideSendToServerUseCase()
        val reportErrorUseCase = provideReportErrorUseCase()
        return Interactor(startSdkUseCase, sendToServerUseCase, reportErrorUseCase)
    }
}
