/*
 * Builds a new EndpointImpl around the injected ApiService on each provideEndpoint call; calling
 * provideEndpoint before inject throws UninitializedPropertyAccessException.
 */
package com.pollfish.internal.data

import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.endpoint.EndpointImpl
import com.pollfish.internal.domain.endpoint.Endpoint

/**
 * Provides instances of [Endpoint] to the data layer.
 */
internal object EndpointFactory {

    private lateinit var apiService: ApiService

    /**
     * Injects instance of [ApiService].
     *
     * @param apiService
     */
    fun inject(apiService: ApiService) {
        this.apiService = apiService
    }

    /**
     * Provides instance of [EndpointImpl].
     *
     * @return [Endpoint]
     */
    fun provideEndpoint(): Endpoint = EndpointImpl(apiService)
}
