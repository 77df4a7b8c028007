/*
 * Action-token setting read by Gson, with a scope, a path regex and field names.
 */
package com.mingle.global.model

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class ActionTokenSetting(
    @SerializedName("scope")
    val scope: String,
    @SerializedName("api_path_regex")
    private val apiPathRegex: String,
    @SerializedName("encrypted_fields")
    val encryptedFields: List<String>
) {
    fun matchesApiPath(path: String): Boolean {
        // The regex is recompiled on every call; the whole path must match, and an invalid regex
        // yields false.
        return try {
            val pattern = Pattern.compile(apiPathRegex)
            pattern.matcher(path).matches()
        } catch (e: Exception) {
            false
        }
    }
}
