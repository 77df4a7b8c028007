/*
 * Photo message request: the base is built with message type "photos", with or without an explicit
 * conversation id, and the attached photo info is kept beside the serialized fields.
 */
package com.mingle.inbox.model.request.message;

import com.mingle.inbox.model.InboxPhotoInfo;

import java.util.List;

public class SendMessagePhoto extends SendMessageBase {
    /**
     * Transient, so Gson skips it and the photo never appears in the JSON body.
     */
    private final transient InboxPhotoInfo attachedPhoto;

    public SendMessagePhoto(int userId, String identity, String languagePreference, List userIds, int flashDuration, InboxPhotoInfo attachedPhoto) {
        super(userId, identity, languagePreference, userIds, flashDuration, "photos");
        this.attachedPhoto = attachedPhoto;
    }

    public SendMessagePhoto(int userId, String identity, String languagePreference, int conversationId, List userIds, int flashDuration, InboxPhotoInfo attachedPhoto) {
        super(userId, identity, languagePreference, conversationId, userIds, flashDuration, "photos");
        this.attachedPhoto = attachedPhoto;
    }

}
