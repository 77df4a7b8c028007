/*
 * Event wrapping a list of loaded feed users; the raw list passed in is stored and returned as the
 * same reference.
 */
package com.mingle.twine.models.eventbus;

import com.mingle.twine.models.FeedUser;

import java.util.List;

public class FeedUserLoadedEvent {
    private final List<FeedUser> listUsers;
    public FeedUserLoadedEvent(List listUsers) {
        this.listUsers = listUsers;
    }

    public List getListUsers() {
        return listUsers;
    }
}
