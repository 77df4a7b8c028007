/*
 * Text message request: the base is built with message type "text", and the message text is
 * serialized under content alongside the base fields.
 */
package com.mingle.inbox.model.request.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendMessageText extends SendMessageBase {
    /**
     * Stored as given; a null text is kept here and no check is made.
     */
    @SerializedName("content")
    private final String content;

    public SendMessageText(int userId, String identity, String languagePreference, List userIds, int flashDuration, String content) {
        super(userId, identity, languagePreference, userIds, flashDuration, "text");
        this.content = content;
    }

    public SendMessageText(int userId, String identity, String languagePreference, int conversationId, List userIds, int flashDuration, String content) {
        super(userId, identity, languagePreference, conversationId, userIds, flashDuration, "text");
        this.content = content;
    }
}
