/*
 * Keeps shared OkHttp media types and turns string maps into RequestBody maps for request parts.
 * toFormDataMap delegates to toRequestBodyMap using the plain-text type.
 */
package com.mingle.global.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkhttpUtil {
    companion object {
        /**
         * Parsed once when the companion is initialised and reused for every body built here.
         */
        private val plainTextType = "text/plain".toMediaType()
        private val imageJpgType = "image/jpg".toMediaType()
        private val multipartFormDataType = "multipart/form-data".toMediaType()

        fun getPlainTextType() = plainTextType

        @JvmStatic
        fun getImageMediaType() = imageJpgType

        @JvmStatic
        fun getMultipartMediaType() = multipartFormDataType

        /**
         * The LinkedHashMap keeps the input's key order. A null contentType creates bodies with no
         * media type.
         */
        fun toRequestBodyMap(requestDataMap: Map<String, String?>, contentType: MediaType? = getPlainTextType()): LinkedHashMap<String, RequestBody> {
            val requestBodyMap = LinkedHashMap<String, RequestBody>()
            val keyList = requestDataMap.keys
            for (key in keyList) {
                // Null values become empty bodies and are not dropped, so {"a": null} still sends
                // part "a" with zero bytes.
                val value = requestDataMap[key] ?: ""
                requestBodyMap[key] = value.toRequestBody(contentType)
            }
            return requestBodyMap
        }

        @JvmStatic
        fun toFormDataMap(requestDataMap: Map<String, String?>): LinkedHashMap<String, RequestBody> {
            return toRequestBodyMap(requestDataMap)
        }
    }
}
