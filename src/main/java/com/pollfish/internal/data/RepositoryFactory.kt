/*
 * Assembles domain repositories from the data stores, the advertising ID provider and a Context
 * that are all handed over once through inject. Most provide methods wrap an injected dependency
 * in a new repository on each call. The device specs repository is built lazily from the weakly
 * held Context, then kept and reused, and update passes a newer Context to it. inject must come
 * before every provide call except provideFrameworkInfoRepository, which needs nothing injected.
 */
package com.pollfish.internal.data

import android.content.Context
import com.pollfish.internal.data.advertising.AdvertisingIdProvider
import com.pollfish.internal.data.advertising.AdvertisingRepositoryImpl
import com.pollfish.internal.data.asset.AssetDataStore
import com.pollfish.internal.data.asset.AssetRepositoryImpl
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore
import com.pollfish.internal.data.configuration.PollfishConfigurationRepositoryImpl
import com.pollfish.internal.data.device.DeviceSpecsRepositoryImpl
import com.pollfish.internal.data.framework.FrameworkInfoRepositoryImpl
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import java.lang.ref.WeakReference

/**
 * Provides instances of different repositories to the data layer.
 */
internal object RepositoryFactory {

    /**
     * All of these are lateinit: a provide method that reads one before inject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assetApiDataSource: AssetDataStore
    private lateinit var assetLocalDataSource: AssetDataStore
    private lateinit var pollfishConfigurationApiDataSource: PollfishConfigurationDataStore
    private lateinit var advertisingIdProvider: AdvertisingIdProvider
    /**
     * Weak, so the factory does not keep the Context alive; once it is collected, the device specs
     * repository can no longer be created.
     */
    private lateinit var contextWeakReference: WeakReference<Context>

    /**
     * Kept after the first successful creation so that every caller shares one instance, which
     * update can then refresh.
     */
    private var deviceSpecsRepositoryImpl: DeviceSpecsRepositoryImpl? = null

    /**
     * Injects instances of [PollfishConfigurationDataStore], [AssetDataStore], [AdvertisingIdProvider] and [Context].
     *
     * @param pollfishConfigurationApiDataSource
     * @param assetApiDataSource
     * @param assetLocalDataSource
     * @param advertisingIdProvider
     * @param context
     */
    fun inject(
        pollfishConfigurationApiDataSource: PollfishConfigurationDataStore,
        assetApiDataSource: AssetDataStore,
        assetLocalDataSource: AssetDataStore,
        advertisingIdProvider: AdvertisingIdProvider,
        context: Context
    ) {
        this.pollfishConfigurationApiDataSource = pollfishConfigurationApiDataSource

        this.assetApiDataSource = assetApiDataSource

        this.assetLocalDataSource = assetLocalDataSource

        this.advertisingIdProvider = advertisingIdProvider

        this.contextWeakReference = WeakReference(context)
    }

    /**
     * Provides instance of [AdvertisingRepositoryImpl].
     *
     * @return [AdvertisingRepository]
     */
    fun provideAdvertisingRepository(): AdvertisingRepository =
        AdvertisingRepositoryImpl(advertisingIdProvider)

    /**
     * Provides instance of [AssetRepositoryImpl].
     *
     * @return [AssetRepository]
     */
    fun provideAssetRepository(): AssetRepository =
        AssetRepositoryImpl(assetLocalDataSource, assetApiDataSource)

    /**
     * Provides instance of [DeviceSpecsRepositoryImpl].
     *
     * @return [DeviceSpecsRepository]
     */
    fun provideDeviceSpecsRepository(): DeviceSpecsRepository? = deviceSpecsRepositoryImpl
        ?: contextWeakReference.get()
            ?.let {
                // Creates the repository, stores it in the cache field and returns it. If the
                // Context has been collected and nothing is cached yet, the call yields null, and
                // a later call tries again.
                with(DeviceSpecsRepositoryImpl(it)) {
                    deviceSpecsRepositoryImpl = this
                    this
                }
            }

    /**
     * Provides instance of [FrameworkInfoRepositoryImpl].
     *
     * @return [FrameworkInfoRepository]
     */
    fun provideFrameworkInfoRepository(): FrameworkInfoRepository = FrameworkInfoRepositoryImpl()

    /**
     * Provides instance of [PollfishConfigurationRepositoryImpl].
     *
     * @return [PollfishConfigurationRepository]
     */
    fun providePollfishConfigurationRepository(): PollfishConfigurationRepository =
        PollfishConfigurationRepositoryImpl(pollfishConfigurationApiDataSource)

    /**
     * Updates the [DeviceSpecsRepositoryImpl] instance with a new [Context]
     *
     * @param context - a [Context] instance from current lifecycle.
     */
    fun update(context: Context) {
        // Refreshes the instance if provideDeviceSpecsRepository has built it, and replaces
        // contextWeakReference so that a repository built later uses this Context.
        contextWeakReference = WeakReference(context)
        deviceSpecsRepositoryImpl?.update(context)
    }
}
