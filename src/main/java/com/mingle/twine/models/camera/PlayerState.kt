/*
 * Five playback states: none, stopped, buffering, playing and paused.
 */
package com.mingle.twine.models.camera

enum class PlayerState {
    STATE_NONE,
    STATE_STOPPED,
    STATE_BUFFERING,
    STATE_PLAYING,
    STATE_PAUSED
}
