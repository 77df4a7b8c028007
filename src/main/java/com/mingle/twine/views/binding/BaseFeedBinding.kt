/*
 * Inflates a feed item layout and caches lookups of its shared child views, such as name,
 * location, action icons, animations and status, so the photo and video feed bindings can extend
 * it with their own media views. Callers pass the layout resource id and read the fields directly.
 * The class does nothing beyond these lookups.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.mingle.VenezuelaCupid.R

open class BaseFeedBinding(inflater: LayoutInflater, parent: ViewGroup, id: Int) {
    /**
     * Inflated against the parent so the parent supplies layout params, but not attached (false),
     * so the caller adds rootView itself. It must be declared first because every later property
     * reads it during construction.
     */
    @JvmField val rootView: View = inflater.inflate(id, parent, false)
    @JvmField val nameView: TextView? = rootView.findViewById(R.id.tvName)
    @JvmField val locationView: TextView? = rootView.findViewById(R.id.tvLocation)
    @JvmField val likeImage: ImageView? = rootView.findViewById(R.id.imgLike)
    @JvmField val sayHiImage: ImageView? = rootView.findViewById(R.id.imgSayHi)
    @JvmField val messageImage: ImageView? = rootView.findViewById(R.id.imgMessage)
    @JvmField val hiAnimationParent: View? = rootView.findViewById(R.id.hi_animation_parent)
    @JvmField val matchedAnimationParent: View? = rootView.findViewById(R.id.matched_animation_parent)
    @JvmField val onlineView: View? = rootView.findViewById(R.id.online_view)
    @JvmField val hiAnimation: LottieAnimationView? = rootView.findViewById(R.id.lottieHiAnimation)
    @JvmField val meetScoreView: TextView? = rootView.findViewById(R.id.tvMeetScore)
    @JvmField val verifiedImage: ImageView? = rootView.findViewById(R.id.imgVerified)
    @JvmField val actionButtonsLayout: ConstraintLayout? = rootView.findViewById(R.id.layoutActionButtons)
    /**
     * Unlike the nullable fields above, these three are typed non-null, so any layout id passed in
     * must contain them.
     */
    @JvmField val actionRemindLayout: CardView = rootView.findViewById(R.id.layoutActionRemind)
    @JvmField val statusView: TextView = rootView.findViewById(R.id.tvStatus)
    @JvmField val remindImage: ImageView = rootView.findViewById(R.id.imgRemind)
}
