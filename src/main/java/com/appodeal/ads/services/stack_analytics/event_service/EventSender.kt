/*
 * Posts a batch of stored events to a fixed URL as one JSON body and returns the parsed response.
 * The body holds an "events" array built from each payload's own JSON, plus an "appodeal" object.
 * That object describes the SDK, the user, the time and the host package, all read from the data
 * provider at send time. Work runs on the default dispatcher. Building and sending share one
 * 20-second limit, and running out of it yields a timeout failure instead of a null result.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.jsonArray
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.HttpError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal class EventSender(
    private val url: String,
    private val dataProvider: EventDataProvider
) {

    private val method = HttpClient.Method.POST
    private val json = HttpClient.Json
    /**
     * One limit serves twice: as the outer coroutine timeout and as the request timeout handed to
     * the HTTP client.
     */
    private val timeoutMillis = 20_000L

    suspend fun sendEvents(events: List<RequestEvent>): Result<JSONObject?> {
        return withContext(Dispatchers.Default) {
            // withTimeoutOrNull returns null when the limit expires, which the elvis below turns
            // into a failed Result carrying HttpError.TimeoutError.
            withTimeoutOrNull(timeoutMillis) {
                jsonObject {
                    hasArray("events", jsonArray {
                        putValues(events.map { it.payload.toJson() })
                    })
                    hasObject("appodeal", jsonObject {
                        hasValue("sdk", dataProvider.sdkInfo.sdkVersion)
                        hasValue("app_key", dataProvider.sdkInfo.sdkKey)
                        hasValue("ifa", dataProvider.userInfo.ifa)
                        hasValue("adidg", dataProvider.userInfo.wasAdIdGenerated())
                        hasValue("timestamp", dataProvider.timeProvider.timeStamp)
                        hasValue("framework", dataProvider.sdkInfo.frameworkName)
                        hasValue("framework_version", dataProvider.sdkInfo.frameworkVersion)
                        hasValue("plugin_version", dataProvider.sdkInfo.pluginVersion)
                        hasValue("segment_id", dataProvider.sdkInfo.segmentId)
                        hasValue("session_uuid", dataProvider.sdkInfo.sessionUuid)
                        hasValue("session_uptime", dataProvider.sdkInfo.uptime)
                        hasValue("session_uptime_m", dataProvider.sdkInfo.uptimeMono)
                        // token and ext are nested as whole objects, while every other field is a
                        // flat value.
                        hasObject("token", dataProvider.userInfo.cachedToken)
                        hasObject("ext", dataProvider.userInfo.extraData)
                        hasValue("package", dataProvider.sdkInfo.getPackageName(dataProvider.context))
                        hasValue("package_version", dataProvider.sdkInfo.getVersionName(dataProvider.context))
                        hasValue("package_code", dataProvider.sdkInfo.getVersionCode(dataProvider.context))
                    })
                }.toString().encodeToByteArray().let {
                    // The response parser maps null bytes to a null result and otherwise decodes
                    // them as UTF-8 into a JSONObject, whose constructor throws on text that is
                    // not a JSON object.
                    json.enqueue(method, url, it, { bytes -> bytes?.let { JSONObject(bytes.decodeToString()) } }, timeoutMillis)
                }
            } ?: HttpError.TimeoutError.asFailure()
        }
    }
}
