/*
 * Shows an upgrade card in a swipe stack and handles its two buttons. Each of the four binder
 * classes inflates the same layout, looks up two buttons and two images into the card's public
 * fields, and calls onResolve. onResolve hides the two images and makes the card the click
 * listener for both buttons. A tap on btnCool starts PlusActivity and calls k(false) on the stack
 * 500 ms later, while a tap on btnLater calls k(false) at once. The directional and swipe binders
 * call onShow when the card reaches the head of the stack, which reports the showing to AppManager
 * and to the callback.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.d
import com.mindorks.placeholderview.e_2
import com.mindorks.placeholderview.f_2
import com.mindorks.placeholderview.g_2
import com.mindorks.placeholderview.h_2
import com.mindorks.placeholderview.i_2
import com.mindorks.placeholderview.l_2
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.PlusActivity
import com.mingle.twine.utils.AppManager

/**
 * Turns off the lint check about resource ids that are not compile-time constants, because the
 * binders use R ids in their view lookups.
 */
@SuppressLint("NonConstantResourceId")
class UpgradeAccountMeetCard(
    var swipePlaceHolderView: SwipePlaceHolderView?,
    var callback: MeetCardCallback?
) : View.OnClickListener {
    /**
     * The four view fields are plain public fields with no accessors. The binders' bindViews fills
     * them, and unbind clears them.
     */
    @JvmField
    var btnCool: TextView? = null

    @JvmField
    var btnLater: TextView? = null

    @JvmField
    var swipeLikeImage: ImageView? = null

    @JvmField
    var swipeCloseImage: ImageView? = null

    /**
     * The context comes from the stack view. If swipePlaceHolderView is null, no activity starts
     * and no delayed call is posted.
     */
    private fun openPAScreen() {
        this.swipePlaceHolderView?.context?.let {
            it.startActivity(PlusActivity.newIntent(it, "meet_ad_card"))
        }
        // The lambda reads the field again when it runs, after 500 ms. If swipePlaceHolderView has
        // been set to null by then, k(false) is skipped.
        this.swipePlaceHolderView?.postDelayed({
            this.swipePlaceHolderView?.k(false)
        }, 500L)
    }

    /**
     * Makes the same k(false) call as the delayed step in openPAScreen, but at once and without
     * opening any screen.
     */
    private fun skip() {
        this.swipePlaceHolderView?.k(false)
    }

    /**
     * Compares the tapped view with the stored buttons, so a view other than these two does
     * nothing. A null v equals a null btnCool, so it reaches openPAScreen.
     */
    override fun onClick(v: View?) {
        if (v == this.btnCool) {
            openPAScreen()
        } else if (v == this.btnLater) {
            skip()
        }
    }

    /**
     * Uses the fields that bindViews set. Any field still null is skipped by the safe calls, and a
     * second call only registers the same listener again.
     */
    fun onResolve() {
        this.swipeLikeImage?.visibility = View.GONE
        this.swipeCloseImage?.visibility = View.GONE
        this.btnCool?.setOnClickListener(this)
        this.btnLater?.setOnClickListener(this)
    }

    /**
     * Calls AppManager every time the binders report the card at the head of the stack, and passes
     * null to the callback's onShown.
     */
    fun onShow() {
        AppManager.getInstance().onMeetCardShown()
        this.callback?.onShown(null)
    }

    /**
     * The plain binder passes the card, the shared layout and true to the l_2 constructor. It does
     * no swipe work and does not call onShow.
     */
    class ViewBinder constructor(card: UpgradeAccountMeetCard) :
        l_2<UpgradeAccountMeetCard, View>(card, R.layout.layout_upgrade_account_card, true) {

        override fun resolveView(card: UpgradeAccountMeetCard) {
            card.onResolve()
        }

        override fun recycleView() {
            resolver.let {

            }
        }

        /**
         * Acts only when a resolver exists and isNullable is true. It clears the four fields, then
         * drops the resolver and the animation resolver, so a second call finds resolver null and
         * does nothing.
         */
        override fun unbind() {
            resolver?.let {
                if (isNullable) {
                    it.btnCool = null
                    it.btnLater = null
                    it.swipeLikeImage = null
                    it.swipeCloseImage = null
                    resolver = null
                    setAnimationResolver(null)
                }
            }
        }

        /**
         * Every binder runs the same four lookups. An id missing from the inflated view leaves
         * that field null, which onResolve tolerates.
         */
        override fun bindViews(card: UpgradeAccountMeetCard, view: View) {
            card.btnCool = view.findViewById<TextView>(R.id.btnCool)
            card.btnLater = view.findViewById<TextView>(R.id.btnLater)
            card.swipeLikeImage = view.findViewById<ImageView>(R.id.btnLike)
            card.swipeCloseImage = view.findViewById<ImageView>(com.smaato.sdk.R.id.btnClose)
        }

        override fun bindViewPosition(card: UpgradeAccountMeetCard, pos: Int) {
        }

        override fun bindClick(card: UpgradeAccountMeetCard, view: View) {
        }

        override fun bindLongClick(card: UpgradeAccountMeetCard, view: View) {
        }
    }

    /**
     * Binds views the same way as ViewBinder and adds swipe hooks. Of those hooks, only
     * bindSwipeHead does anything.
     */
    class DirectionalViewBinder constructor(card: UpgradeAccountMeetCard) :
        h_2<UpgradeAccountMeetCard, SwipePlaceHolderView.b, g_2, e_2>(card, R.layout.layout_upgrade_account_card, true) {

        override fun resolveView(card: UpgradeAccountMeetCard) {
            card.onResolve()
        }

        override fun recycleView() {
            resolver.let {

            }
        }

        override fun unbind() {
            resolver?.let {
                if (isNullable) {
                    it.btnCool = null
                    it.btnLater = null
                    it.swipeLikeImage = null
                    it.swipeCloseImage = null
                    resolver = null
                    setAnimationResolver(null)
                }
            }
        }

        override fun bindViews(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
            card.btnCool = view.findViewById<TextView>(R.id.btnCool)
            card.btnLater = view.findViewById<TextView>(R.id.btnLater)
            card.swipeLikeImage = view.findViewById<ImageView>(R.id.btnLike)
            card.swipeCloseImage = view.findViewById<ImageView>(com.smaato.sdk.R.id.btnClose)
        }

        override fun bindViewPosition(card: UpgradeAccountMeetCard, pos: Int) {
        }

        override fun bindSwipeTouch(
            screenX: Float,
            screenY: Float,
            eventX: Float,
            eventY: Float
        ) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeInDirectional(direction: f_2) {
        }

        override fun bindSwipeIn(card: UpgradeAccountMeetCard, flag: Boolean) {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeOutDirectional(direction: f_2) {
        }

        override fun bindSwipeOut(card: UpgradeAccountMeetCard, flag: Boolean) {
        }

        override fun bindSwipeView(swipeView: SwipePlaceHolderView.b) {
        }

        /**
         * The other swipe hooks are empty, so swiping this card in or out runs no code from this
         * class. Only reaching the head of the stack reports the showing.
         */
        override fun bindSwipeHead(card: UpgradeAccountMeetCard) {
            card.onShow()
        }

        override fun bindSwipingDirection(direction: f_2) {
        }

        override fun bindClick(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
        }

        override fun bindLongClick(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
        }
    }

    /**
     * Uses the same binding and unbind logic as DirectionalViewBinder, minus the direction and
     * touch hooks.
     */
    class SwipeViewBinder constructor(card: UpgradeAccountMeetCard) :
        i_2<UpgradeAccountMeetCard, SwipePlaceHolderView.b, SwipePlaceHolderView.c, e_2>(card, R.layout.layout_upgrade_account_card, true) {

        override fun resolveView(card: UpgradeAccountMeetCard) {
            card.onResolve()
        }

        override fun recycleView() {
            resolver.let {

            }
        }

        override fun unbind() {
            resolver?.let {
                if (isNullable) {
                    it.btnCool = null
                    it.btnLater = null
                    it.swipeLikeImage = null
                    it.swipeCloseImage = null
                    resolver = null
                    setAnimationResolver(null)
                }
            }
        }

        override fun bindViews(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
            card.btnCool = view.findViewById<TextView>(R.id.btnCool)
            card.btnLater = view.findViewById<TextView>(R.id.btnLater)
            card.swipeLikeImage = view.findViewById<ImageView>(R.id.btnLike)
            card.swipeCloseImage = view.findViewById<ImageView>(com.smaato.sdk.R.id.btnClose)
        }

        override fun bindViewPosition(card: UpgradeAccountMeetCard, pos: Int) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeIn(card: UpgradeAccountMeetCard, flag: Boolean) {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeOut(card: UpgradeAccountMeetCard, flag: Boolean) {
        }

        override fun bindSwipeView(swipeView: SwipePlaceHolderView.b) {
        }

        /**
         * Calls onShow when the card reaches the head of the stack, as the directional binder
         * does.
         */
        override fun bindSwipeHead(card: UpgradeAccountMeetCard) {
            card.onShow()
        }

        override fun bindClick(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
        }

        override fun bindLongClick(card: UpgradeAccountMeetCard, view: SwipePlaceHolderView.b) {
        }
    }

    /**
     * Passes two extra false values to the d constructor. Its unbind is empty, so here the view
     * fields are not cleared.
     */
    class ExpandableViewBinder constructor(card: UpgradeAccountMeetCard) :
        d<UpgradeAccountMeetCard, View>(card, R.layout.layout_upgrade_account_card, true, false, false) {

        override fun resolveView(card: UpgradeAccountMeetCard) {
            card.onResolve()
        }

        override fun recycleView() {
            resolver.let {

            }
        }

        @Deprecated("Deprecated in Java")
        override fun unbind() {
        }

        override fun bindViews(card: UpgradeAccountMeetCard, view: View) {
            card.btnCool = view.findViewById<TextView>(R.id.btnCool)
            card.btnLater = view.findViewById<TextView>(R.id.btnLater)
            card.swipeLikeImage = view.findViewById<ImageView>(R.id.btnLike)
            card.swipeCloseImage = view.findViewById<ImageView>(com.smaato.sdk.R.id.btnClose)
        }

        override fun bindViewPosition(card: UpgradeAccountMeetCard, pos: Int) {
        }

        override fun bindClick(card: UpgradeAccountMeetCard, view: View) {
        }

        override fun bindCollapse(card: UpgradeAccountMeetCard) {
        }

        override fun bindExpand(card: UpgradeAccountMeetCard) {
        }

        /**
         * Reads isExpanded at tap time rather than at bind time. Each tap therefore calls collapse
         * when expanded and expand when not.
         */
        override fun bindToggle(card: UpgradeAccountMeetCard, view: View) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isExpanded) {
                        collapse()
                    } else {
                        expand()
                    }
                }
            })
        }

        override fun bindLongClick(card: UpgradeAccountMeetCard, view: View) {
        }

        override fun bindChildPosition(pos: Int) {
        }

        override fun bindParentPosition(pos: Int) {
        }

        @Deprecated("Deprecated in Java")
        override fun bindAnimation(startPosition: Int, endPosition: Int, view: View) {
        }
    }
}
