/*
 * Adds only a CreateUserResponse to the inherited status, error and loading fields.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.response.CreateUserResponse;

public class InboxCreateUserEvent extends InboxBaseEvent {
    private CreateUserResponse response;

    public CreateUserResponse getResponse() {
        return response;
    }

    public void setResponse(CreateUserResponse response) {
        this.response = response;
    }
}
