/*
 * Declares the data source contract that the repository delegates to; the API-backed store
 * implements it and returns failures inside the Result.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal interface PollfishConfigurationDataStore {
    /** Fetches the sdk configuration for the given params **/
    fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration>
}
