/*
 * Sends a request to an endpoint in the background. SendToServerParams supplies the path, the
 * payload and a configuration. A synchronous use case turns that configuration into BaseParams,
 * and all three go into EndpointParams for Endpoint.sendToServer. Calls run through UseCaseHandler
 * by way of the AsyncUseCase invoke operators.
 */
package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.EndpointParams
import com.pollfish.internal.model.SdkConfiguration
import com.pollfish.internal.model.SendToServerParams

/**
 * A [AsyncUseCase] that sends details to a particular endpoint/url.
 *
 */
internal class SendToServerUseCase(
    private val endpoint: Endpoint,
    private val retrieveBaseParamsUseCase: SyncUseCase<in SdkConfiguration, BaseParams>,
    useCaseHandler: UseCaseHandler
) : AsyncUseCase<SendToServerParams, Unit>(useCaseHandler) {
    override fun execute(params: SendToServerParams?): Result<Unit> {
        return params?.let {
            // An error from building base params is returned unchanged, so nothing is sent. A null
            // params object yields WrongOrNullParameters before any base params are built.
            when (val useCaseResult = retrieveBaseParamsUseCase(params.configuration)) {
                is Result.Error -> useCaseResult
                is Result.Success<BaseParams> -> {
                    endpoint.sendToServer(
                        EndpointParams(
                            path = params.endpoint,
                            data = params.params,
                            baseParams = useCaseResult.data
                        )
                    )
                }
            }
        } ?: Result.Error.WrongOrNullParameters
    }
}
