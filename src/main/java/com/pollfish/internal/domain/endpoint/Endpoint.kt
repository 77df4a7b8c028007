package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.EndpointParams

/**
 * A contract-like interface that describes sending a request to the given endpoint.
 *
 */
internal interface Endpoint {
    /**
     * Sends a request to the given endpoint.
     *
     * @param params an instance of [EndpointParams] containing necessary details.
     */
    fun sendToServer(params: EndpointParams): Result<Unit>
}
