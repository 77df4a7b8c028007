/*
 * Shared base for outgoing message requests. Each subclass picks a fixed message type and passes
 * recipients, flash duration and optionally a conversation id, which Gson serializes with the base
 * user fields. It also holds the default audio extension and the field names filetype, filesize
 * and file.
 */
package com.mingle.inbox.model.request.message;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.model.request.BaseRequest;

import java.util.List;

public abstract class SendMessageBase extends BaseRequest {
    /**
     * Both support flags start true and have no setters, so every serialized message sends them as
     * true.
     */
    @SerializedName("support_remind_user")
    private boolean supportRemindUser = true;

    @SerializedName("support_direct_chat")
    private boolean supportDirectChat = true;
    @SerializedName("conversation_id")
    private int conversationId;

    @SerializedName("user_ids")
    private List<Integer> userIds;

    @SerializedName("flash_duration")
    private int flashDuration;

    @SerializedName("message_type")
    private final String messageType;


    public static final String DEFAULT_AUDIO_EXTENSION = "m4a";

    /*
 Body field parameter names
  */
    public static final String PARAM_FILE_TYPE = "filetype";
    public static final String PARAM_FILE_SIZE = "filesize";
    public static final String PARAM_FILE = "file";



    /**
     * This constructor leaves conversationId at its default 0, so it serializes as conversation_id
     * 0.
     */
    public SendMessageBase(int userId, String identity, String languagePreference, List userIds, int flashDuration
            , String messageType) {
        super(userId, identity, languagePreference);
        this.userIds = userIds;
        this.flashDuration = flashDuration;
        this.messageType = messageType;
    }

    public SendMessageBase(int userId, String identity, String languagePreference, int conversationId, List userIds
            , int flashDuration, String messageType) {
        super(userId, identity, languagePreference);
        this.conversationId = conversationId;
        this.userIds = userIds;
        this.flashDuration = flashDuration;
        this.messageType = messageType;
    }


}
