package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.mingle.VenezuelaCupid.R

class InboxTypePhotoBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    val photoImage: ImageView = rootView.findViewById(R.id.iv_photo_message)
    val blurImage: ImageView? = rootView.findViewById(R.id.iv_blur)
    val blurToggleImage: ImageView? = rootView.findViewById(R.id.iv_blur_toggle)
}
