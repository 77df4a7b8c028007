/*
 * Gson model of the InboxApi.getMessages reply, holding the messages list and the seen_timestamp
 * list; both getters return them as raw ArrayList, null when the key is missing.
 */
package com.mingle.inbox.model.response;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxSeenTime;

import java.util.ArrayList;

public class GetMessagesResponse {

    @SerializedName("messages")
    private ArrayList<InboxMessage> messages;

    @SerializedName("seen_timestamp")
    private ArrayList<InboxSeenTime> seenTimestamp;

    public ArrayList getMessages(){
        return this.messages;
    }

    public ArrayList getSeenTimestamp(){
        return this.seenTimestamp;
    }
}
