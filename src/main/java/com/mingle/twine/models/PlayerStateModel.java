/*
 * Pairs a player state code with an audio message, and writes that state into the message as soon
 * as it is constructed.
 */
package com.mingle.twine.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerStateModel {

    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_NONE = -1;

    public PlayerStateModel(@PlayerState int playerState, AudioMessageModel messageModel) {
        this.playerState = playerState;
        this.audioMessageModel = messageModel;

        // Side effect: the message's own state is updated here, so messageModel must not be null.
        this.audioMessageModel.setState(playerState);
    }

    private final int playerState;
    private final AudioMessageModel audioMessageModel;

    public AudioMessageModel getAudioMessageModel() {
        return audioMessageModel;
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * SOURCE retention means this annotation is dropped at compile time and only guides tooling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {
    }
}
