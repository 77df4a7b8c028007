/*
 * Audio message request: the base is built with message type "audio", with or without an explicit
 * conversation id, and the audio media info is kept beside the serialized fields.
 */
package com.mingle.inbox.model.request.message;

import com.mingle.inbox.model.InboxMediaInfo;

import java.util.List;

public class SendMessageAudio extends SendMessageBase {
    /**
     * Marked transient, so Gson leaves it out of the JSON body; the media must be read from this
     * field separately.
     */
    private final transient InboxMediaInfo attachedAudio;

    public SendMessageAudio(int userId, String identity, String languagePreference, List userIds, int flashDuration, InboxMediaInfo attachedAudio) {
        super(userId, identity, languagePreference, userIds, flashDuration, "audio");
        this.attachedAudio = attachedAudio;
    }

    public SendMessageAudio(int userId, String identity, String languagePreference, int conversationId, List userIds, int flashDuration, InboxMediaInfo attachedAudio) {
        super(userId, identity, languagePreference, conversationId, userIds, flashDuration, "audio");
        this.attachedAudio = attachedAudio;
    }
}
