/*
 * Wraps a Pusher client ConnectionState so subscribers can react to connection state changes; the
 * state is set once at construction.
 */
package com.mingle.twine.models.eventbus;

import com.pusher.client.connection.ConnectionState;

public class PusherConnectionEvent {

    private ConnectionState connectionState;

    public PusherConnectionEvent(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
