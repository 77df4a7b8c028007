/*
 * Holds a shared ApiService and PollfishCache and builds data stores from them: the asset API
 * store and the configuration store get the ApiService, and the local asset store gets the cache.
 * inject must run before any provide call, and every provide call constructs a new instance.
 */
package com.pollfish.internal.data

import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.asset.AssetApiDataStore
import com.pollfish.internal.data.asset.AssetDataStore
import com.pollfish.internal.data.asset.AssetLocalDataStore
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.data.configuration.PollfishConfigurationApiDataStore
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore

/**
 * Provides instances of different data store objects to the data layer.
 */
internal object DataStoreFactory {

    /**
     * lateinit: reading it before inject throws UninitializedPropertyAccessException; a later
     * inject affects only stores built after it.
     */
    private lateinit var apiService: ApiService

    private lateinit var cache: PollfishCache

    /**
     * Injects instance of [ApiService] and [PollfishCache].
     *
     * @param apiService
     * @param cache
     */
    fun inject(apiService: ApiService, cache: PollfishCache) {
        this.apiService = apiService

        this.cache = cache
    }

    /**
     * Provides instance of [AssetApiDataStore].
     *
     * @return [AssetDataStore]
     */
    fun provideAssetApiDataStore(): AssetDataStore = AssetApiDataStore(apiService)

    /**
     * Provides instance of [AssetLocalDataStore].
     *
     * @return [AssetDataStore]
     */
    fun provideAssetLocalDataStore(): AssetDataStore = AssetLocalDataStore(cache)

    /**
     * Provides instance of [PollfishConfigurationDataStore]
     *
     * @return [PollfishConfigurationDataStore]
     */
    fun providePollfishConfigurationDataStore(): PollfishConfigurationDataStore =
        PollfishConfigurationApiDataStore(apiService)
}
