/*
 * Looks up the play icon, message text and optional thumbnail views once from the inherited
 * rootView and exposes them as Java fields.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mingle.VenezuelaCupid.R

class InboxTypeTextBinding(inflater: LayoutInflater, parent: ViewGroup, resId: Int) :
    InboxMessageBaseBinding(inflater, parent, resId) {
    @JvmField
    val playIcon: ImageView = rootView.findViewById(R.id.iv_play)
    @JvmField
    val messageText: TextView = rootView.findViewById(R.id.tv_message)
    /**
     * Nullable, so the layout given by resId may leave this view out; the two non-null lookups
     * above throw during construction if their views are missing.
     */
    @JvmField
    val thumbnailImage: ImageView? = rootView.findViewById(R.id.iv_url_thumbnail)
}
