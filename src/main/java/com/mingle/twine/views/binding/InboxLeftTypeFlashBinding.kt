/*
 * Adds flash message views, namely a container, its text and a type icon, to the shared inbox
 * message views. It looks up the same three required ids as the right-side flash binding.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mingle.VenezuelaCupid.R

class InboxLeftTypeFlashBinding(layoutInflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(layoutInflater, parent, id) {
    @JvmField val flashLayout: View = rootView.findViewById(R.id.layout_flash_message)
    @JvmField val flashMessageView: TextView = rootView.findViewById(R.id.tv_flash_message)
    @JvmField val flashTypeImage: ImageView = rootView.findViewById(R.id.iv_flash_type)
}
