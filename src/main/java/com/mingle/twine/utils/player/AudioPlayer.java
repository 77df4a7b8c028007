/*
 * Contract for an audio-message player: callers play or pause a message and release it, while
 * registered callbacks hear of message switches, completions, state changes and errors.
 */
package com.mingle.twine.utils.player;

import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.PlayerStateModel;

public interface AudioPlayer {

    interface PlayerCallback {
        void onMessageChanged(AudioMessageModel oldMessage, AudioMessageModel newMessage);

        void onMessageCompleted(AudioMessageModel model);

        void onStateChanged(PlayerStateModel stateModel);

        void onError(String errorMsg);
    }

    void play(AudioMessageModel module);

    void addCallback(PlayerCallback callback);

    void pause();

    void release();
}
