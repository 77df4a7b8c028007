/*
 * Adds the custom AudioPlayerView to the shared inbox message views. It is declared as a non-null
 * var, so the layout must contain it.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.views.customviews.audioplayerview.AudioPlayerView

class InboxTypeAudioBinding(layoutInflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(layoutInflater, parent, id) {
    @JvmField var audioPlayerView: AudioPlayerView = rootView.findViewById(R.id.audio_message)
}
