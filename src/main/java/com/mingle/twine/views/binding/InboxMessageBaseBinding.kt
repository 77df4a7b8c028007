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
    var rootView: View = inflater.inflate(id, view, false)
    /**
     * parent view for all messages
     */
    var messageLayout: View? = rootView.findViewById(R.id.layout_message)

    /**
     * avatar image
     */
    var avatarImage: CircleImageView? = rootView.findViewById(R.id.iv_user_avatar)

    /**
     * time lapsed view
     */
    var timeView: TextView? = rootView.findViewById(R.id.tv_message_time)

    /**
     * seen status view for delivered/seen status
     */
    var seenView: TextView? = rootView.findViewById(R.id.tv_seen)

    var resendImage: ImageView? = rootView.findViewById(R.id.iv_resend_message)
    var verifiedImage: ImageView? = rootView.findViewById(R.id.imgVerified)
    var reportFab: FloatingActionButton? = rootView.findViewById(R.id.fabReportMessage)
}
