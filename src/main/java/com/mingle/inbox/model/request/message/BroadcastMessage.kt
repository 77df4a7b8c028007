/*
 * Request for a broadcast message that adds an optional direct-chat flag to the parameters built
 * by BaseRequest.
 */
package com.mingle.inbox.model.request.message

import com.google.gson.annotations.SerializedName
import com.mingle.inbox.model.request.BaseRequest

class BroadcastMessage(inboxUserId: Int, deviceId: String?, languagePreference: String?) : BaseRequest(inboxUserId, deviceId, languagePreference) {
    @SerializedName("sent_via_direct_chat")
    private var sentDirectChatByAd: Boolean? = null

    override fun buildParams(): MutableMap<String, Any> {
        val objectMap = super.buildParams()
        // The key is written only once the flag has been set, so a null flag omits the key
        // entirely, while false is sent explicitly.
        if (null != sentDirectChatByAd) {
            objectMap["sent_via_direct_chat"] = sentDirectChatByAd!!
        }
        return objectMap
    }

    fun setSentDirectChatByAd(sentDirectChatByAd: Boolean?) {
        this.sentDirectChatByAd = sentDirectChatByAd
    }
}
