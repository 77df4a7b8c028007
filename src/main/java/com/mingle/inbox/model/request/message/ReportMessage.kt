/*
 * Request for reporting a message, carrying a category and up to three layered reason strings set
 * through setters. buildParams extends the BaseRequest map with only those fields that hold text.
 */
package com.mingle.inbox.model.request.message

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mingle.inbox.model.request.BaseRequest

class ReportMessage(inboxUserId: Int, deviceId: String?, languagePreference: String?) : BaseRequest(inboxUserId, deviceId, languagePreference) {
    /**
     * The SerializedName names match the keys that buildParams writes, so Gson serialisation and
     * the parameter map use the same field names.
     */
    @SerializedName("category")
    private var category: String? = null

    @SerializedName("layer1_reason")
    private var layer1Reason: String? = null

    @SerializedName("layer2_reason")
    private var layer2Reason: String? = null

    @SerializedName("layer3_reason")
    private var layer3Reason: String? = null

    override fun buildParams(): MutableMap<String, Any> {
        val objectMap = super.buildParams()
        // TextUtils.isEmpty treats null and "" alike, so both omit the key, and the !! cannot
        // throw because a non-empty value is non-null.
        if (!TextUtils.isEmpty(category)) objectMap["category"] = category!!
        // Each layer is checked on its own, so layer2 can be sent without layer1.
        if (!TextUtils.isEmpty(layer1Reason)) objectMap["layer1_reason"] = layer1Reason!!
        if (!TextUtils.isEmpty(layer2Reason)) objectMap["layer2_reason"] = layer2Reason!!
        if (!TextUtils.isEmpty(layer3Reason)) objectMap["layer3_reason"] = layer3Reason!!
        return objectMap
    }

    /**
     * The setters can be called in any order before buildParams, and a later call replaces the
     * earlier value.
     */
    fun setCategory(category: String?) {
        this.category = category
    }

    fun setLayer1Reason(layer1Reason: String?) {
        this.layer1Reason = layer1Reason
    }

    fun setLayer2Reason(layer2Reason: String?) {
        this.layer2Reason = layer2Reason
    }

    fun setLayer3Reason(layer3Reason: String?) {
        this.layer3Reason = layer3Reason
    }
}
