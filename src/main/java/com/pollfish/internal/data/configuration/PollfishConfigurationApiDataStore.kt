/*
 * Sends the request params to the API as a register request and maps the response into a
 * configuration. Failures come back as Result errors instead of being thrown: encoding or request
 * failures become RegisterRequestEncode, and parse failures become RegisterResponseParse.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.RegisterRequestParamsSchema
import com.pollfish.internal.data.api.schema.RegisterResponseSchema
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal class PollfishConfigurationApiDataStore(private var apiService: ApiService): PollfishConfigurationDataStore {
    override fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration> {
        val registerResult =
            try {
                // The API call shares this try with serialisation, so an exception thrown by
                // registerRequest is also reported as an encode error.
                val rawRegisterRequest = RegisterRequestParamsSchema(params).toJsonObject().toString(0)
                apiService.registerRequest(rawRegisterRequest)
            } catch (e: Exception) {
                return Result.Error.RegisterRequestEncode(e)
            }
        return try {
            if (registerResult is Result.Success) {
                // Mapping takes params.position, so the requested position carries into the
                // returned configuration.
                Result.Success(RegisterResponseSchema.parse(registerResult.data).map(params.position))
            } else {
                // A non-success API result passes through unchanged.
                registerResult as Result.Error
            }
        } catch (e: Exception) {
            // Keep the raw response so the parse failure can be reported with it
            val rawRegisterResponse = if (registerResult is Result.Success) registerResult.data else ""
            Result.Error.RegisterResponseParse(e, rawRegisterResponse)
        }
    }

}
