/*
 * Implements the domain repository by forwarding each configuration fetch straight to the injected
 * data store.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal class PollfishConfigurationRepositoryImpl(
    private val pollfishConfigurationDataSource: PollfishConfigurationDataStore
) : PollfishConfigurationRepository {

    /**
     * Fetches the Pollfish configuration from the data source
     */
    override fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration> {
           // Nothing is cached or retried here; the data store's Result, success or error, is
           // returned as is.
           return pollfishConfigurationDataSource.fetchPollfishConfiguration(params)
    }
}
