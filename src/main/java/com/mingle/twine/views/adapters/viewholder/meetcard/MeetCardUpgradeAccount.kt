/*
 * Drives a meet-deck card that advertises an account upgrade. MeetCardUpgradeAccount holds the
 * card's views and reacts to its buttons, while nested binders for plain, expandable, load-more,
 * swipe and directional-swipe use inflate the same layout and fill those view fields. Each
 * binder's bindViews must run before resolveView, because onResolve wires click listeners onto
 * whatever views were stored. Pressing one button opens the upgrade screen and swipes the card
 * later, and the other swipes it at once. When a swipe binder reports the card as the stack head,
 * onSwipeHead sets a session flag and notifies the callback.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.SwipeDirectionalViewBinder
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.LoadMoreCallbackBinder
import com.mindorks.placeholderview.annotations.Keep
import com.mindorks.placeholderview.annotations.Layout
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.utils.TwineSessionManager

/**
 * Both constructor values may be null, and every use goes through a safe call. A card without a
 * stack view or callback silently skips opening the screen, swiping and notifying.
 */
@SuppressLint("NonConstantResourceId")
@Layout(R.layout.layout_upgrade_account_card)
class MeetCardUpgradeAccount(
    var swipePlaceHolderView: SwipePlaceHolderView?,
    var callback: MeetCardCallback?
) : BaseResolver(), View.OnClickListener {

    /**
     * Set by a binder's bindViews and nulled again by unbind. onClick tells the two buttons apart
     * by comparing against these fields.
     */
    @JvmField
    var btnCool: TextView? = null
    @JvmField
    var btnLater: TextView? = null

    /**
     * Looked up from the btnLike and btnClose ids, only so that onResolve can hide them on this
     * card.
     */
    @JvmField
    var swipeLikeImage: ImageView? = null
    @JvmField
    var swipeCloseImage: ImageView? = null

    /**
     * Starts PowerAccountActivity from the stack view's context with the source tag
     * "meet_ad_card", then posts the card's removal on the same view.
     */
    private fun openPAScreen() {
        swipePlaceHolderView?.apply {
            context?.apply {
                val intent = PowerAccountActivity.createIntent(this, "meet_ad_card")
                startActivity(intent)
            }
        }
        // Move the card out of the stack shortly after the screen is opened
        swipePlaceHolderView?.postDelayed(Runnable {
            // The property is read again when the runnable fires 500 ms later, so if it has been
            // cleared by then, no swipe happens.
            swipePlaceHolderView?.doSwipe(false)
        }, 500)
    }

    /**
     * Swipes the current card immediately with doSwipe(false), the same call that openPAScreen
     * posts with a delay.
     */
    private fun skip() {
        swipePlaceHolderView?.apply {
            doSwipe(false)
        }
    }


    /**
     * A click on btnCool goes to the upgrade screen and a click on btnLater goes to skip. A view
     * matching neither field is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            btnCool -> {
                openPAScreen()
            }
            btnLater -> {
                skip()
            }
        }
    }


    /**
     * Hides both swipe images so they do not show on this card, and registers this object as the
     * click listener of both buttons. Views that were not found stay null and are skipped.
     */
    fun onResolve() {
        swipeLikeImage?.visibility = View.GONE
        swipeCloseImage?.visibility = View.GONE

        btnCool?.setOnClickListener(this)
        btnLater?.setOnClickListener(this)
    }

    /**
     * Called from the swipe binders' bindSwipeHead. The callback receives null instead of a user,
     * so its handler must accept null for this card.
     */
    fun onSwipeHead() {
        TwineSessionManager.getInstance().setSessionFlagOne()
        callback?.onUserSelected(null)
    }


    /**
     * Binder for an expandable list. It binds and resolves the card like the others but has no
     * swipe-head hook, so onSwipeHead never runs through it.
     */
    @Keep
    open class ExpandableViewBinder(
        account: MeetCardUpgradeAccount
    ) : com.mindorks.placeholderview.ExpandableViewBinder<MeetCardUpgradeAccount, View>(
        account,
        R.layout.layout_upgrade_account_card,
        true,
        false,
        false
    ) {
        /**
         * The whole card root acts as the toggle: each click collapses it when expanded and
         * expands it otherwise.
         */
        override fun bindToggle(account: MeetCardUpgradeAccount, view: View) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isExpanded()) {
                        collapse()
                    } else {
                        expand()
                    }
                }
            })
        }

        override fun bindExpand(account: MeetCardUpgradeAccount) {
        }

        override fun bindClick(account: MeetCardUpgradeAccount, view: View) {
        }

        override fun bindCollapse(account: MeetCardUpgradeAccount) {
        }

        override fun bindLongClick(account: MeetCardUpgradeAccount, view: View) {
        }

        override fun bindChildPosition(position: Int) {
        }

        override fun bindParentPosition(position: Int) {
        }

        override fun bindViewPosition(account: MeetCardUpgradeAccount, position: Int) {
        }

        @Deprecated("")
        override fun bindAnimation(position: Int, childPosition: Int, view: View) {
        }

        /**
         * These are the same lookups as in every other binder here, so keep the ids in step across
         * all of them when the layout changes.
         */
        override fun bindViews(account: MeetCardUpgradeAccount, view: View) {
            account.btnCool = view.findViewById(R.id.btnCool)
            account.btnLater = view.findViewById(R.id.btnLater)

            account.swipeLikeImage = view.findViewById(R.id.btnLike)
            account.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(account: MeetCardUpgradeAccount) {
            account.onResolve()
        }

        override fun recycleView() {
            val resolver = resolver
        }

        @Deprecated("")
        override fun unbind() {

        }
    }


    /**
     * Extends the nested ViewBinder below rather than the library one, so it inherits that class's
     * view lookups, resolve step and unbind clearing. bindLoadMore itself does nothing.
     */
    @Keep
    open class LoadMoreViewBinder(account: MeetCardUpgradeAccount) : ViewBinder(account),
        LoadMoreCallbackBinder<MeetCardUpgradeAccount> {
        override fun bindLoadMore(account: MeetCardUpgradeAccount) {
        }

    }


    /**
     * Used with a directional swipe stack. Of its swipe hooks, only bindSwipeHead does work,
     * forwarding to onSwipeHead when this card reaches the head.
     */
    @Keep
    open class DirectionalViewBinder(
        account: MeetCardUpgradeAccount
    ) : SwipeDirectionalViewBinder<MeetCardUpgradeAccount, SwipePlaceHolderView.FrameView,
            SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor>(
        account,
        R.layout.layout_upgrade_account_card,
        true
    ) {

        override fun bindSwipeIn(account: MeetCardUpgradeAccount, flag: Boolean) {
        }

        override fun bindSwipeOut(account: MeetCardUpgradeAccount, flag: Boolean) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeInDirectional(swipeDirection: SwipeDirection?) {
        }

        override fun bindSwipeOutDirectional(swipeDirection: SwipeDirection?) {
        }

        override fun bindSwipingDirection(swipeDirection: SwipeDirection?) {
        }

        override fun bindSwipeView(mSwipeView: SwipePlaceHolderView.FrameView) {
        }

        override fun bindSwipeTouch(
            xPointerPos: Float,
            yPointerPos: Float,
            xView: Float,
            yView: Float
        ) {
        }

        override fun bindClick(account: MeetCardUpgradeAccount, mSwipeView: SwipePlaceHolderView.FrameView?) {}

        override fun bindLongClick(
            account: MeetCardUpgradeAccount,
            mSwipeView: SwipePlaceHolderView.FrameView?
        ) {
        }

        override fun bindViews(account: MeetCardUpgradeAccount, view: SwipePlaceHolderView.FrameView) {
            account.btnCool = view.findViewById(R.id.btnCool)
            account.btnLater = view.findViewById(R.id.btnLater)
            account.swipeLikeImage = view.findViewById(R.id.btnLike)
            account.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(account: MeetCardUpgradeAccount) {
            account.onResolve()
        }

        override fun bindSwipeHead(account: MeetCardUpgradeAccount) {
            account.onSwipeHead()
        }

        override fun recycleView() {
            val resolver = resolver
        }

        override fun bindViewPosition(account: MeetCardUpgradeAccount, position: Int) {}

        /**
         * Clears the four view fields only when a resolver is still held and isNullable is true,
         * then drops the resolver and animation resolver so neither side keeps the other's views.
         * A repeated call finds the resolver null and does nothing.
         */
        override fun unbind() {
            val resolver = resolver
            val isNullable = this.isNullable
            if (resolver != null && isNullable) {
                resolver.btnCool = null
                resolver.btnLater = null
                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                this.resolver = null
                setAnimationResolver(null)
            }
        }
    }

    /**
     * Behaves like DirectionalViewBinder but for a non-directional swipe stack: views are bound on
     * the FrameView, onResolve runs on resolve, and onSwipeHead runs when the card becomes the
     * head.
     */
    @Keep
    open class SwipeViewBinder(
        account: MeetCardUpgradeAccount
    ) : com.mindorks.placeholderview.SwipeViewBinder<MeetCardUpgradeAccount, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor>(
        account,
        R.layout.layout_upgrade_account_card,
        true
    ) {

        override fun bindSwipeIn(account: MeetCardUpgradeAccount, flag: Boolean) {
        }

        override fun bindSwipeOut(account: MeetCardUpgradeAccount, flag: Boolean) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeView(mSwipeView: SwipePlaceHolderView.FrameView) {
        }

        override fun bindClick(
            account: MeetCardUpgradeAccount,
            mSwipeView: SwipePlaceHolderView.FrameView?
        ) {
        }

        override fun bindLongClick(
            account: MeetCardUpgradeAccount,
            mSwipeView: SwipePlaceHolderView.FrameView?
        ) {
        }

        override fun bindViews(account: MeetCardUpgradeAccount, view: SwipePlaceHolderView.FrameView) {
            account.btnCool = view.findViewById(R.id.btnCool)
            account.btnLater = view.findViewById(R.id.btnLater)

            account.swipeLikeImage = view.findViewById(R.id.btnLike)
            account.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(account: MeetCardUpgradeAccount) {
            account.onResolve()
        }

        override fun bindSwipeHead(account: MeetCardUpgradeAccount) {
            account.onSwipeHead()
        }

        override fun bindViewPosition(account: MeetCardUpgradeAccount, position: Int) {

        }

        override fun recycleView() {
            val resolver = resolver
        }

        /**
         * Mirrors DirectionalViewBinder.unbind. Any view field added to the account must be nulled
         * in each of these unbind methods.
         */
        override fun unbind() {
            val resolver = resolver
            val isNullable = this.isNullable
            if (resolver != null && isNullable) {
                resolver.btnCool = null
                resolver.btnLater = null
                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                this.resolver = null
                setAnimationResolver(null)
            }
        }
    }

    /**
     * Binder for a non-swipe container. It has no head callback, so only the button handlers set
     * up by onResolve act through it.
     */
    @Keep
    open class ViewBinder(account: MeetCardUpgradeAccount) :
        com.mindorks.placeholderview.ViewBinder<MeetCardUpgradeAccount, View>(
            account,
            R.layout.layout_upgrade_account_card,
            true
        ) {

        override fun bindClick(account: MeetCardUpgradeAccount, view: View) {
        }

        override fun bindLongClick(account: MeetCardUpgradeAccount, view: View) {
        }

        override fun bindViewPosition(account: MeetCardUpgradeAccount, position: Int) {
        }

        override fun bindViews(account: MeetCardUpgradeAccount, view: View) {
            account.btnCool = view.findViewById(R.id.btnCool)
            account.btnLater = view.findViewById(R.id.btnLater)

            account.swipeLikeImage = view.findViewById(R.id.btnLike)
            account.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(account: MeetCardUpgradeAccount) {
            account.onResolve()
        }

        override fun recycleView() {
            val resolver = resolver
        }

        /**
         * Applies the same guarded clearing as the swipe binders, and this is also the unbind
         * behaviour that LoadMoreViewBinder inherits.
         */
        override fun unbind() {
            val resolver = resolver
            val isNullable = this.isNullable
            if (resolver != null && isNullable) {
                resolver.btnCool = null
                resolver.btnLater = null
                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                this.resolver = null
                setAnimationResolver(null)
            }
        }
    }
}
