/*
 * Read-only description of one HTTP call: method, URL, optional body, headers and timeout.
 */
package com.appodeal.ads.network.httpclients

import com.appodeal.ads.network.HttpClient

class HttpRequest(
    val method: HttpClient.Method,
    val url: String,
    val body: ByteArray?,
    val headers: Map<String, List<String>>,
    val timeout: Long
)
