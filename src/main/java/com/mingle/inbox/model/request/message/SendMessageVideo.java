/*
 * Video message request: the base is built with message type "video", with or without an explicit
 * conversation id, and the video media info is kept beside the serialized fields.
 */
package com.mingle.inbox.model.request.message;

import com.mingle.inbox.model.InboxMediaInfo;

import java.util.List;

public class SendMessageVideo extends SendMessageBase {
    /**
     * Transient, so Gson leaves it out of the body; the video must be read from this field
     * separately.
     */
    private final transient InboxMediaInfo attachedVideo;

    public SendMessageVideo(int userId, String identity, String languagePreference, List userIds, int flashDuration, InboxMediaInfo attachedVideo) {
        super(userId, identity, languagePreference, userIds, flashDuration, "video");
        this.attachedVideo = attachedVideo;
    }

    public SendMessageVideo(int userId, String identity, String languagePreference, int conversationId, List userIds, int flashDuration, InboxMediaInfo attachedVideo) {
        super(userId, identity, languagePreference, conversationId, userIds, flashDuration, "video");
        this.attachedVideo = attachedVideo;
    }
}
