/*
 * OkHttp interceptor that adds an Action-Token header to requests whose path matches a stored
 * ActionTokenSetting. intercept loads the settings from the database helper when none are cached,
 * then createSettingParam builds the inputs. It removes the server address to get the path and
 * picks the first matching setting. It then gathers that setting's encryptedFields values, plus
 * any device_id or user_identity, from the JSON body and the query string. Those pieces and the
 * salt go to ActionTokenUtil.createToken, and requests that match no setting are forwarded
 * unchanged. refreshSettings reloads the cached list.
 */
package com.mingle.global.interceptor

import android.content.Context
import com.mingle.global.model.ActionTokenSetting
import com.mingle.global.room.GlobalDataBaseHelper
import com.mingle.global.utils.ActionTokenUtil
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Stack
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class ActionTokenInterceptor(applicationContext: Context, private val serverAddress: String, private val salt: String) : Interceptor {
    private val context: Context = applicationContext
    /**
     * Starts empty and is filled on the first intercept or by refreshSettings. A null result from
     * the database keeps the current list.
     */
    private var actionTokenSettings: List<ActionTokenSetting> = ArrayList()

    // Collects the matching setting's field values from the body and the query, joined in the setting's field order.
    private fun createSettingParam(serverAddress: String, originalRequest: Request, actionTokenSettings: List<ActionTokenSetting>): ActionSettingParam {
        val reqUrl = originalRequest.url.toString()
        val index = reqUrl.indexOf("?")
        var deviceId: String? = null
        var path: String
        var queryParams: String
        var matchedActionTokenSetting: ActionTokenSetting? = null
        var parsedData: Map<String, String> = HashMap()

        if (index >= 0) {
            path = reqUrl.substring(serverAddress.length + 1, index)
            queryParams = reqUrl.substring(index + 1)
        } else {
            path = reqUrl.substring(serverAddress.length + 1)
            queryParams = ""
        }
        // With no matching setting, an all-null param is returned, and intercept then forwards the
        // original request.
        matchedActionTokenSetting = findMatchingSetting(actionTokenSettings, path) ?: return ActionSettingParam(null, null, null, null)

        val requestBody = originalRequest.body
        if (requestBody != null) {
            val buffer = Buffer()
            // Writes the body into a local buffer so it can be read as UTF-8 text.
            requestBody.writeTo(buffer)

            val (jsonDeviceId, jsonParsedData) = parseJsonBody(buffer.readUtf8(), matchedActionTokenSetting.encryptedFields)
            jsonDeviceId?.let { deviceId = it }
            parsedData = parsedData.plus(jsonParsedData)
        }
        // Query results are merged after body results. For the same key, and for the device id,
        // the query value replaces the body value.
        val (queryDeviceId, queryParsedData) = parseQueryParams(queryParams, matchedActionTokenSetting.encryptedFields)
        queryDeviceId?.let { deviceId = it }
        parsedData = parsedData.plus(queryParsedData)

        val values = ArrayList<String>()
        // A field missing from both sources becomes an empty string, so positions stay aligned.
        // For example, fields [a,b,c] with only a=1 and c=3 give "1//3".
        matchedActionTokenSetting.encryptedFields.forEach {
            val v = parsedData[it] ?: ""
            values.add(v)
        }
        return ActionSettingParam(matchedActionTokenSetting, path, deviceId, values.joinToString("/"))
    }

    /**
     * Returns the first setting in list order that accepts the path, or null if none does.
     */
    private fun findMatchingSetting(settings: List<ActionTokenSetting>, path: String): ActionTokenSetting? {
        for (setting in settings) {
            if (setting.matchesApiPath(path)) {
                return setting
            }
        }
        return null
    }

    /**
     * Walks the JSON with a stack and checks keys at each visited level. A nested object is
     * entered only when its own key is listed in encryptedFields. Parse errors are printed, and
     * whatever was gathered before the error is returned.
     */
    private fun parseJsonBody(bodyStr: String, encryptedFields: List<String>): Pair<String?, Map<String, String>> {
        var deviceId: String? = null
        val parsedData: MutableMap<String, String> = HashMap()

        try {
            if (bodyStr.isNotEmpty()) {
                var json = JSONObject(bodyStr)
                val stack = Stack<JSONObject>()
                stack.add(json)
                while (!stack.isEmpty()) {
                    json = stack.pop()
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // The last device_id or user_identity visited wins, and the visit order
                        // follows key iteration and stack order.
                        if (key == "device_id" || key == "user_identity") {
                            deviceId = json[key].toString()
                        }
                        if (encryptedFields.contains(key)) {
                            // Array elements are sorted as strings and joined with commas, so
                            // [3,1,2] becomes "1,2,3". Element order therefore does not change the
                            // token, and an empty array leaves the key unset.
                            if (json[key] is JSONArray) {
                                val arr = json[key] as JSONArray
                                if (arr.length() > 0) {
                                    val sortedArr = ArrayList<String>()
                                    for (i in 0 until arr.length()) {
                                        sortedArr.add(arr[i].toString())
                                    }
                                    sortedArr.sort()
                                    parsedData[key] = sortedArr.joinToString(",")
                                }
                                println(parsedData[key])
                            } else if (json[key] is JSONObject) {
                                stack.push(json[key] as JSONObject)
                            } else {
                                // Scalars are stored as their toString text. A key found at
                                // several levels keeps the last value visited.
                                parsedData[key] = json[key].toString()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(deviceId, parsedData)
    }

    /**
     * Splits on '&' and URL-decodes keys and values, and pairs without '=' are skipped. "[]" is
     * removed from keys, so tags[]=b&tags[]=a is collected under tags.
     */
    private fun parseQueryParams(paramString: String, encryptedFields: List<String>): Pair<String?, Map<String, String>> {
        var deviceId: String? = null
        val parsedData: MutableMap<String, String> = HashMap()
        val pairs = paramString.split('&')
        val arrayParams = HashMap<String, ArrayList<String>>()
        for (item in pairs) {
            val idx = item.indexOf("=")
            if (idx >= 0) {
                val key = URLDecoder.decode(item.substring(0, idx), "UTF-8").replace("[]", "")
                if (key == "device_id" || key == "user_identity") {
                    deviceId = URLDecoder.decode(item.substring(idx + 1), "UTF-8")
                }
                if (encryptedFields.contains(key)) {
                    if (!arrayParams.containsKey(key)) {
                        arrayParams[key] = ArrayList()
                    }
                    arrayParams[key]?.add(URLDecoder.decode(item.substring(idx + 1), "UTF-8"))
                }
            }
        }

        // Repeated values are sorted and comma-joined like JSON arrays, so the tags example above
        // yields "a,b".
        arrayParams.forEach { (key, value) ->
            if (value.size > 0) {
                val sortedArr = ArrayList(value)
                sortedArr.sort()
                parsedData[key] = sortedArr.joinToString(",")
            }
        }

        return Pair(deviceId, parsedData)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Settings are loaded only while the cache is empty, so later database changes need
        // refreshSettings.
        if (actionTokenSettings.isEmpty()) {
            actionTokenSettings = GlobalDataBaseHelper.getActionTokenSettings(context)?.settings ?: actionTokenSettings
        }

        val actionSettingParam = createSettingParam(serverAddress, request, actionTokenSettings)
        // The token covers the setting's scope joined to the path, the device id and the joined
        // field values.
        val newRequest =
            actionSettingParam.actionToken?.let {
                request.newBuilder()
                    .header(
                        "Action-Token",
                        ActionTokenUtil.createToken("${salt}", "${it.scope}/${actionSettingParam.path}", actionSettingParam.deviceId, actionSettingParam.parsedData))
                    .build()
            } ?: request
        return chain.proceed(newRequest)
    }

    /**
     * Unlike the load in intercept, this also replaces a list that is not empty.
     */
    fun refreshSettings() {
        actionTokenSettings = GlobalDataBaseHelper.getActionTokenSettings(context)?.settings ?: actionTokenSettings
    }

    /**
     * actionToken holds the matched setting, and all four fields are null when nothing matched.
     */
    data class ActionSettingParam(val actionToken: ActionTokenSetting?, val path: String?, val deviceId: String?, val parsedData: String?)
}
