/*
 * Adds the feed image lookup to the shared feed views; the base constructor inflates rootView
 * before this field reads it.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.mingle.VenezuelaCupid.R

class FeedPhotoBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) : BaseFeedBinding(inflater, parent, id) {
    @JvmField val feedImage: ImageView? = rootView.findViewById(R.id.imgFeed)

}
