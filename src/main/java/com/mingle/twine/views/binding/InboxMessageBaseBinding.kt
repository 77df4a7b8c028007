/*
 * Inflates one inbox message row without attaching it to its parent, and looks up the views common
 * to every message type. The audio, Giphy, photo, reported and flash bindings extend it with their
 * own views. All fields are nullable vars, so a layout may omit any of them and callers may
 * reassign them.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mingle.VenezuelaCupid.R
import de.hdodenhof.circleimageview.CircleImageView

open class InboxMessageBaseBinding(inflater: LayoutInflater, view: ViewGroup, id: Int) {
    @JvmField var rootView: View = inflater.inflate(id, view, false)
    /**
     * parent view for all messages
     */
    @JvmField var messageLayout: View? = rootView.findViewById(R.id.layout_message)

    /**
     * avatar image
     */
    @JvmField var avatarImage: CircleImageView? = rootView.findViewById(R.id.iv_user_avatar)

    /**
     * time lapsed view
     */
    @JvmField var timeView: TextView? = rootView.findViewById(R.id.tv_message_time)

    /**
     * seen status view for delivered/seen status
     */
    @JvmField var seenView: TextView? = rootView.findViewById(R.id.tv_seen)

    /**
     * The resend icon, verified badge and report button are optional like the rest, so callers
     * must null-check them before use.
     */
    @JvmField var resendImage: ImageView? = rootView.findViewById(R.id.iv_resend_message)
    @JvmField var verifiedImage: ImageView? = rootView.findViewById(R.id.imgVerified)
    @JvmField var reportFab: FloatingActionButton? = rootView.findViewById(R.id.fabReportMessage)
}
