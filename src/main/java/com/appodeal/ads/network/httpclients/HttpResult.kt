package com.appodeal.ads.network.httpclients

import com.appodeal.ads.network.HttpError

sealed interface HttpResult {

    class SuccessResult(
        val body: ByteArray?,
        val text: String?,
        val headers: Map<String, List<String>>
    ): HttpResult

    // Only the error is kept; the headers are accepted but not stored
    class ErrorResult(
        headers: Map<String, List<String>>,
        val error: HttpError
    ): HttpResult
}
