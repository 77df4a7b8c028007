/*
 * Adds one required message text view to the shared inbox message views; it is read after the base
 * constructor has inflated rootView.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.mingle.VenezuelaCupid.R

class InboxTypeReportedBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    @JvmField val messageView: TextView = rootView.findViewById(R.id.tv_message)
}
