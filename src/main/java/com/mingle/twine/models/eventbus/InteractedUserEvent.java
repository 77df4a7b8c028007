/*
 * An immutable event that pairs a user id with an InteractionInfo value. Both are set once in the
 * constructor and read through getters, and the constructor does not reject a null
 * InteractionInfo.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.InteractionInfo;

public class InteractedUserEvent {
    private final int userId;
    private final InteractionInfo interactionType;

    public InteractedUserEvent(int userId, InteractionInfo interactionType) {
        this.userId = userId;
        this.interactionType = interactionType;
    }

    public int getUserId() {
        return userId;
    }

    public InteractionInfo getInteractionType() {
        return interactionType;
    }
}
