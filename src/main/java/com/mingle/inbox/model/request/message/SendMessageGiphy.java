/*
 * Giphy message request: the base is built with message type "giphy", and the Giphy content is
 * kept as a serialized field of the request.
 */
package com.mingle.inbox.model.request.message;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.model.InboxGiphyContent;

import java.util.List;

public class SendMessageGiphy extends SendMessageBase {
    /**
     * Unlike the media attachments in the other message types, this field is not transient, so
     * Gson writes it into the body under giphy_content.
     */
    @SerializedName("giphy_content")
    private final InboxGiphyContent giphyContent;

    public SendMessageGiphy(int userId, String identity, String languagePreference, List userIds, int flashDuration, InboxGiphyContent giphyContent) {
        super(userId, identity, languagePreference, userIds, flashDuration, "giphy");
        this.giphyContent = giphyContent;
    }

    public SendMessageGiphy(int userId, String identity, String languagePreference, int conversationId, List userIds, int flashDuration, InboxGiphyContent giphyContent) {
        super(userId, identity, languagePreference, conversationId, userIds, flashDuration, "giphy");
        this.giphyContent = giphyContent;
    }
}
