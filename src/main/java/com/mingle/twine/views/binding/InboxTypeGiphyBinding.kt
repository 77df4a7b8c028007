/*
 * Extends the shared inbox message views with a GIF image and a progress bar, both required in
 * every layout passed to the constructor.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.mingle.VenezuelaCupid.R

class InboxTypeGiphyBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    @JvmField val gifImage: ImageView = rootView.findViewById(R.id.gifImage)
    @JvmField val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
}
