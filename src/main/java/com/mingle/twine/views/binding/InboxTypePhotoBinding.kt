/*
 * Adds the photo image, which every layout must contain, to the shared inbox message views, plus
 * optional blur overlay and blur toggle views.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.mingle.VenezuelaCupid.R

class InboxTypePhotoBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    @JvmField val photoImage: ImageView = rootView.findViewById(R.id.iv_photo_message)
    @JvmField val blurImage: ImageView? = rootView.findViewById(R.id.iv_blur)
    @JvmField val blurToggleImage: ImageView? = rootView.findViewById(R.id.iv_blur_toggle)
}
