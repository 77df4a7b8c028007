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
    val rootView: View = inflater.inflate(id, parent, false)
    val nameView: TextView? = rootView.findViewById(R.id.tvName)
    val locationView: TextView? = rootView.findViewById(R.id.tvLocation)
    val likeImage: ImageView? = rootView.findViewById(R.id.imgLike)
    val sayHiImage: ImageView? = rootView.findViewById(R.id.imgSayHi)
    val messageImage: ImageView? = rootView.findViewById(R.id.imgMessage)
    val hiAnimationParent: View? = rootView.findViewById(R.id.hi_animation_parent)
    val matchedAnimationParent: View? = rootView.findViewById(R.id.matched_animation_parent)
    val onlineView: View? = rootView.findViewById(R.id.online_view)
    val hiAnimation: LottieAnimationView? = rootView.findViewById(R.id.lottieHiAnimation)
    val meetScoreView: TextView? = rootView.findViewById(R.id.tvMeetScore)
    val verifiedImage: ImageView? = rootView.findViewById(R.id.imgVerified)
    val actionButtonsLayout: ConstraintLayout? = rootView.findViewById(R.id.layoutActionButtons)
    val actionRemindLayout: CardView = rootView.findViewById(R.id.layoutActionRemind)
    val statusView: TextView = rootView.findViewById(R.id.tvStatus)
    val remindImage: ImageView = rootView.findViewById(R.id.imgRemind)
}
