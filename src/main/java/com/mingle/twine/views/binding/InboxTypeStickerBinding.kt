/*
 * Looks up the sticker image once from the inherited rootView so callers can read it as a plain
 * Java field.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.mingle.VenezuelaCupid.R

class InboxTypeStickerBinding(inflater: LayoutInflater, parent: ViewGroup, resId: Int) :
    InboxMessageBaseBinding(inflater, parent, resId) {
    @JvmField
    val stickerImage: ImageView = rootView.findViewById(R.id.img_sticker)
}
