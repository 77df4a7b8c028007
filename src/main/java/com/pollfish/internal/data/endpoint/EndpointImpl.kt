/*
 * Sends endpoint parameters to a remote service by serializing them as a JSON string and passing
 * that string, with the target endpoint, to the API service.
 */
package com.pollfish.internal.data.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.EndpointRequestSchema
import com.pollfish.internal.domain.endpoint.Endpoint
import com.pollfish.internal.model.EndpointParams

/**
 * Implementation of [Endpoint].
 *
 * @param apiService the remote entity
 */
internal class EndpointImpl(private val apiService: ApiService) : Endpoint {

    override fun sendToServer(endpointParams: EndpointParams): Result<Unit> {
        return try {
            apiService.sendToServer(
                endpoint = endpointParams.endpoint,
                data = EndpointRequestSchema(endpointParams).toJsonObject().toString()
            )
        } catch (e: Exception) {
            // An exception from building the JSON or from the call itself ends up here, as an
            // encode error carrying the endpoint and params.
            Result.Error.EndpointRequestEncode(endpointParams.endpoint, endpointParams.params)
        }
    }

}
