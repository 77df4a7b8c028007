/*
 * Builds an InboxUser from a JSON element with plain Gson reflection, then moves a nonzero id into
 * the inbox user id field when that field was left at zero.
 */
package com.mingle.inbox.net.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.mingle.inbox.model.InboxUser;

import java.lang.reflect.Type;

public class InboxUserDeserializer implements JsonDeserializer<InboxUser> {
    @Override
    public InboxUser deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context) {

        // A fresh Gson has no custom adapters, so fields are filled by plain reflection rather
        // than through the calling context; a JSON null element yields null here.
        InboxUser resp = new Gson().fromJson(json, InboxUser.class);

        if (resp != null) {
            // Use id as the inbox user id when the latter is missing
            if (resp.getId() != 0 && resp.getInboxUserId() == 0) {
                resp.setInboxUserId(resp.getId());
                resp.setId(0);
            }
        }

        return resp;
    }
}
