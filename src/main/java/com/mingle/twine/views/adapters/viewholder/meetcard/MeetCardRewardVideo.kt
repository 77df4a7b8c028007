/*
 * Shows a rewarded-video offer as one card in a SwipePlaceHolderView. When the card is resolved it
 * pre-caches ads, hides the like and close icons, puts the credit amount into the title and routes
 * both button clicks to onClick. Watch shows a rewarded video through AppodealHelper. The video's
 * callbacks update the current user's next rewardable time, post ReloadRewardVideoEvent and swipe
 * the card away after dismissal. Later swipes the card away at once.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.ads.AppodealHelper
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks
import org.greenrobot.eventbus.EventBus
import java.util.Date

@Layout(R.layout.layout_reward_video_meet)
@SuppressLint("NonConstantResourceId")
class MeetCardRewardVideo(
    var placeHolderView: SwipePlaceHolderView?,
    var creditToReceive: Int,
    var callback: MeetCardCallback?
) : BaseResolver(), android.view.View.OnClickListener {

    @JvmField
    @View(R.id.tvTitle)
    var tvTitle: TextView? = null

    @JvmField
    @View(R.id.btnWatch)
    var btnWatch: TextView? = null

    @JvmField
    @View(R.id.btnLater)
    var btnLater: TextView? = null

    /**
     * Both swipe icons are hidden in onResolve, so this card never shows them.
     */
    @JvmField
    @View(R.id.btnLike)
    var swipeLikeImage: ImageView? = null

    @JvmField
    @View(R.id.btnClose)
    var swipeCloseImage: ImageView? = null

    /**
     * Does nothing when placeHolderView or its context is null, so no video is requested.
     */
    private fun openRewardVideo() {
        placeHolderView?.context?.let { context ->
            val callback = object : AppodealRewardedVideoCallbacks() {
                override fun onRewardGranted() {
                    Toast.makeText(
                        context,
                        context.getText(R.string.tw_reward_video_is_initializing),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onRewardedVideoFinished(amount: Double, currencyName: String) {
                    val now = System.currentTimeMillis()
                    // Device time is shifted by the server offset. For example, now = 1,000,000 ms
                    // and offset = 5,000 gives 1,005,000, which is formatted as UTC. It is stored
                    // only if a current user exists.
                    val nextTime = now + UserDataManager.serverTimeOffset
                    UserDataManager.getCurrentUser()?.nextVideoRewardableTimeUtc =
                        TwineDateTimeUtil.formatUtc(
                            Date(nextTime)
                        )
                    EventBus.getDefault().post(ReloadRewardVideoEvent())
                    Toast.makeText(
                        context,
                        context.getString(R.string.tw_reward_video_complete),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // Waits 500 ms after the video closes, then swipes this card out with
                // doSwipe(false).
                override fun onRewardDismissed() {
                    placeHolderView?.let { holderView ->
                        holderView.postDelayed({
                            skipPlaceholder(this@MeetCardRewardVideo)
                        }, 500)
                    }
                }

                // Posts the same reload event as a finished video, this time whenever an ad loads.
                override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                    EventBus.getDefault().post(ReloadRewardVideoEvent())
                }

                private fun skipPlaceholder(video: MeetCardRewardVideo) {
                    video.placeHolderView?.doSwipe(false)
                }
            }
            // The cast requires the placeholder's context to be an Activity, otherwise it throws
            // ClassCastException.
            AppodealHelper.showRewardedVideoWithPlacement(
                context as Activity,
                callback
            )
        }
    }

    private fun skip() {
        placeHolderView?.doSwipe(false)
    }

    @Resolve
    fun onResolve() {
        // Asks for ads to be cached each time this card is resolved, before Watch can be tapped.
        placeHolderView?.context?.let { context ->
            AppodealHelper.cacheAds(context as Activity)
        }
        swipeLikeImage?.visibility = android.view.View.GONE
        swipeCloseImage?.visibility = android.view.View.GONE

        tvTitle?.let { textView ->
            val context = textView.context
            val title = context.getString(R.string.tw_free_credits)
            // The string's format placeholder gets the credit count as text, so a creditToReceive
            // of 5 is inserted as "5".
            textView.text = title.format(creditToReceive.toString())
        }

        // This card is the listener for both buttons, and onClick tells them apart by comparing
        // the view with each field.
        btnWatch?.setOnClickListener(this)
        btnLater?.setOnClickListener(this)

    }

    @SwipeHead
    fun onSwipeHead() {
        // Runs when the card becomes the top card. It sets session flag two and reports a null
        // user to the callback.
        TwineSessionManager.getInstance().setSessionFlagTwo()
        callback?.onUserSelected(null)
    }

    override fun onClick(v: android.view.View?) {
        // Any view other than the two buttons falls through with no action.
        when (v) {
            btnWatch -> {
                // open reward video
                openRewardVideo()
            }
            btnLater -> {
                skip()
            }
        }
    }
}
