/*
 * Pairs a PlayerState with the Uri it applies to, which may be null.
 */
package com.mingle.twine.models.camera

import android.net.Uri

data class PlaybackState(val state: PlayerState, val uri: Uri?)
