/*
 * Shows an Appodeal native ad as one card in a placeholderview card deck, with the card object
 * acting as the resolver that the library's binders drive. Each binder's bindViews first looks up
 * the ad layout's child views and stores them in the card's public fields. Its resolveView then
 * calls onResolve, which hides the like and close overlays and fills the NativeAdView from the ad
 * before registering it. Swiping the card in or out unregisters the ad view, and unbind in the
 * swipe, plain and directional binders clears every view field so the card stops holding the
 * layout.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.appodeal.ads.nativead.NativeMediaView
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView.SwipeDirectionalOption
import com.mindorks.placeholderview.LoadMoreCallbackBinder
import com.mindorks.placeholderview.SwipePlaceHolderView.FrameView
import com.mindorks.placeholderview.SwipePlaceHolderView.SwipeOption
import com.mindorks.placeholderview.annotations.Keep
import com.mindorks.placeholderview.annotations.Layout
import com.mingle.VenezuelaCupid.R

/**
 * Holds the ad and an optional callback for the card's lifetime, while the view fields below
 * change as binders attach and release the layout; a null ad gives a card whose ad content is
 * never filled.
 */
@SuppressLint("NonConstantResourceId")
@Layout(R.layout.layout_meet_card_native)
class MeetCardNative(
    private val nativeAd: NativeAd?,
    private val callback: MeetCardCallback?
) : BaseResolver() {

    /**
     * Each view field stays null until a binder's bindViews assigns it, and becomes null again
     * when unbind runs with isNullable set, so every use below goes through a null check.
     */
    @JvmField
    var swipeLikeImage: ImageView? = null
    @JvmField
    var swipeCloseImage: ImageView? = null
    @JvmField
    var nativeAdsMasterView: NativeAdView? = null
    @JvmField
    var nativeIcon: NativeIconView? = null
    @JvmField
    var adAttributionView: TextView? = null
    @JvmField
    var adChoiceView: FrameLayout? = null
    @JvmField
    var textAppName: TextView? = null
    @JvmField
    var nativeRatingBar: RatingBar? = null
    @JvmField
    var nativeCallToAction: Button? = null
    @JvmField
    var nativeMediaView: NativeMediaView? = null
    @JvmField
    var textAppDescription: TextView? = null

    /**
     * Hides the swipe overlay images before filling the ad, so the ad card never shows the like or
     * close buttons that the layout contains.
     */
    private fun bindView() {
        swipeLikeImage?.apply {
            visibility = View.GONE
        }
        swipeCloseImage?.apply {
            visibility = View.GONE
        }
        displayAppodealNativeAds()
    }

    /**
     * Fills each ad slot that the layout provides and hands that view to the NativeAdView through
     * its matching setter, then calls registerView last so the ad view is registered only once
     * every slot has been set.
     */
    private fun displayAppodealNativeAds() {
        // With no ad, the master view keeps whatever visibility the layout gives it and nothing is
        // registered.
        if (nativeAd == null) return
        nativeAdsMasterView?.apply {
            visibility = View.VISIBLE
            // Display app name
            val name = textAppName
            if (name != null) {
                name.text = nativeAd.title
                // The view is registered as the title slot only after its text is set, and slots
                // whose views are missing from the layout are skipped.
                setTitleView(name)
            }
            // Display app rating
            val rating = nativeRatingBar
            if (rating != null) {
                // A rating of exactly 0 is shown as 4.5, and any other value is shown as given;
                // both branches make the bar visible and use a 0.1 step, so a rating of 3.7 stays
                // 3.7 instead of being rounded to a half star.
                if (nativeAd.rating == 0f) {
                    rating.visibility = View.VISIBLE
                    rating.rating = 4.5f
                    rating.stepSize = 0.1f
                } else {
                    rating.visibility = View.VISIBLE
                    rating.rating = nativeAd.rating
                    rating.stepSize = 0.1f
                }
                setRatingView(rating)
            }
            // Display action button
            val action = nativeCallToAction
            if (action != null) {
                action.text = nativeAd.callToAction
                setCallToActionView(action)
            }
            // Display icon
            nativeIcon?.also { setIconView(it) }
            // Display attribution text
            this@MeetCardNative.adAttributionView?.also { setAdAttributionView(it) }
            // Display media
            nativeMediaView?.also { setMediaView(it) }
            // Display description
            val description = textAppDescription
            if (description != null) {
                description.text = nativeAd.description
                setDescriptionView(description)
            }
            // Display ad choices
            this@MeetCardNative.adChoiceView?.also { setAdChoiceView(it) }
            // Register view
            registerView(nativeAd)
        }
    }

    /**
     * Called on every swipe in or out, so it must not fail when the ad view is already null after
     * an earlier call.
     */
    private fun onDestroy() {
        try {
            nativeAdsMasterView?.apply {
                unregisterView()
            }
            // After this, the ad view is null, and a later onResolve shows nothing until bindViews
            // runs again and looks the view up anew.
            nativeAdsMasterView = null
        } catch (x: Throwable) {
            x.printStackTrace()
        }
    }

    fun onResolve() {
        bindView()
    }

    /**
     * Tells the callback, when one is set, that no user is selected while the ad card is at the
     * head of the deck.
     */
    fun onSwipeHead() {
        callback?.apply {
            onUserSelected(null)
        }
    }

    /**
     * The manual flag is ignored here and in onSwipeOut, so both swipe directions release the ad
     * view in the same way.
     */
    fun onSwipeIn(isManual: Boolean) {
        onDestroy()
    }

    fun onSwipeOut(isManual: Boolean) {
        onDestroy()
    }

    /**
     * This class is for Swiping mode.
     */
    @Keep
    class SwipeViewBinder(mcn: MeetCardNative) : com.mindorks.placeholderview.SwipeViewBinder<MeetCardNative, FrameView, SwipeOption, SwipeDecor>(mcn, R.layout.layout_meet_card_native, true) {
        override fun bindClick(mcn: MeetCardNative?, view: FrameView?) {}
        override fun bindLongClick(mcn: MeetCardNative?, view: FrameView?) {}
        /**
         * Binds the card to a freshly inflated swipe frame; it must run before resolveView,
         * because onResolve reads only the fields set here.
         */
        override fun bindViews(mcn: MeetCardNative, view: FrameView) {
            mcn.nativeAdsMasterView = view.findViewById(R.id.nativeAdsMasterView)
            mcn.nativeIcon = view.findViewById(R.id.nativeIcon)
            mcn.adAttributionView = view.findViewById(R.id.adAttributionView)
            mcn.adChoiceView = view.findViewById(R.id.adChoiceView)
            mcn.textAppName = view.findViewById(R.id.textAppName)
            mcn.nativeRatingBar = view.findViewById(R.id.nativeRatingBar)
            mcn.nativeCallToAction = view.findViewById(R.id.nativeCallToAction)
            mcn.nativeMediaView = view.findViewById(R.id.nativeMediaView)
            mcn.textAppDescription = view.findViewById(R.id.textAppDescription)

            // The like and close buttons are stored only so that bindView can hide them.
            mcn.swipeLikeImage = view.findViewById(R.id.btnLike)
            mcn.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        /**
         * Runs after bindViews and fills the ad into the views that bindViews found.
         */
        override fun resolveView(mcn: MeetCardNative) {
            mcn.onResolve()
        }

        override fun recycleView() {
            if (resolver != null) {
            }
        }

        /**
         * Passes the head-of-deck event to the card, which reports a null user selection.
         */
        override fun bindSwipeHead(mcn: MeetCardNative) {
            mcn.onSwipeHead()
        }

        override fun bindSwipeIn(mcn: MeetCardNative, isRetrun: Boolean) {
            mcn.onSwipeIn(isRetrun)
        }

        override fun bindSwipeOut(mcn: MeetCardNative, isRetrun: Boolean) {
            mcn.onSwipeOut(isRetrun)
        }

        override fun unbind() {
            // Clears the card's view fields only when the binder was created nullable; this binder
            // passes true to its superclass for that flag.
            if (resolver != null && isNullable) {
                resolver.nativeAdsMasterView = null
                resolver.nativeIcon = null
                resolver.adAttributionView = null
                resolver.adChoiceView = null
                resolver.textAppName = null
                resolver.nativeRatingBar = null
                resolver.nativeCallToAction = null
                resolver.nativeMediaView = null
                resolver.textAppDescription = null

                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                // Dropping the binder's resolver and animation resolver afterwards means the
                // resolver check above fails on any later unbind, so repeat calls do nothing.
                resolver = null
                animationResolver = null
            }
        }

        override fun bindViewPosition(mcn: MeetCardNative?, position: Int) {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeView(view: FrameView?) {
        }
    }

    /**
     * This class is for ViewBinding
     */
    @Keep
    open class ViewBinder(vdd: MeetCardNative) : com.mindorks.placeholderview.ViewBinder<MeetCardNative, View>(vdd, R.layout.layout_meet_card_native, true) {
        override fun bindClick(vdd: MeetCardNative?, view: View?) {}
        override fun bindLongClick(vdd: MeetCardNative?, view: View?) {}
        /**
         * Same lookups as in the swipe binder, for use in a plain list, where no swipe callbacks
         * ever run and the ad view is never unregistered here.
         */
        override fun bindViews(mcn: MeetCardNative, view: View) {
            mcn.nativeAdsMasterView = view.findViewById(R.id.nativeAdsMasterView)
            mcn.nativeIcon = view.findViewById(R.id.nativeIcon)
            mcn.adAttributionView = view.findViewById(R.id.adAttributionView)
            mcn.adChoiceView = view.findViewById(R.id.adChoiceView)
            mcn.textAppName = view.findViewById(R.id.textAppName)
            mcn.nativeRatingBar = view.findViewById(R.id.nativeRatingBar)
            mcn.nativeCallToAction = view.findViewById(R.id.nativeCallToAction)
            mcn.nativeMediaView = view.findViewById(R.id.nativeMediaView)
            mcn.textAppDescription = view.findViewById(R.id.textAppDescription)

            mcn.swipeLikeImage = view.findViewById(R.id.btnLike)
            mcn.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(mcn: MeetCardNative) {
            mcn.onResolve()
        }

        override fun recycleView() {
            if (resolver != null) {
            }
        }

        /**
         * Releases the same view fields as the swipe binder's unbind, under the same resolver and
         * nullable checks.
         */
        override fun unbind() {
            if (resolver != null && isNullable) {
                resolver.nativeAdsMasterView = null
                resolver.nativeIcon = null
                resolver.adAttributionView = null
                resolver.adChoiceView = null
                resolver.textAppName = null
                resolver.nativeRatingBar = null
                resolver.nativeCallToAction = null
                resolver.nativeMediaView = null
                resolver.textAppDescription = null

                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                resolver = null
                animationResolver = null
            }
        }

        override fun bindViewPosition(vdd: MeetCardNative?, position: Int) {}
    }

    /**
     * For Expandable View Binding
     */
    @Keep
    class ExpandableViewBinder(mcn: MeetCardNative) : com.mindorks.placeholderview.ExpandableViewBinder<MeetCardNative, View>(mcn, R.layout.layout_meet_card_native, true, false, false) {
        override fun bindClick(mcn: MeetCardNative?, view: View?) {}
        override fun bindLongClick(mcn: MeetCardNative?, view: View?) {}
        override fun bindViews(mcn: MeetCardNative, view: View) {
            mcn.nativeAdsMasterView = view.findViewById(R.id.nativeAdsMasterView)
            mcn.nativeIcon = view.findViewById(R.id.nativeIcon)
            mcn.adAttributionView = view.findViewById(R.id.adAttributionView)
            mcn.adChoiceView = view.findViewById(R.id.adChoiceView)
            mcn.textAppName = view.findViewById(R.id.textAppName)
            mcn.nativeRatingBar = view.findViewById(R.id.nativeRatingBar)
            mcn.nativeCallToAction = view.findViewById(R.id.nativeCallToAction)
            mcn.nativeMediaView = view.findViewById(R.id.nativeMediaView)
            mcn.textAppDescription = view.findViewById(R.id.textAppDescription)

            mcn.swipeLikeImage = view.findViewById(R.id.btnLike)
            mcn.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(mcn: MeetCardNative) {
            mcn.onResolve()
        }

        override fun recycleView() {
            if (resolver != null) {
            }
        }

        /**
         * Makes the whole card row toggle between expanded and collapsed on each click, based on
         * the current isExpanded state.
         */
        override fun bindToggle(mcn: MeetCardNative, view: View) {
            view.setOnClickListener { v: View? -> if (isExpanded) collapse() else expand() }
        }

        override fun bindParentPosition(parentPosition: Int) {
        }

        override fun bindChildPosition(childPosition: Int) {
        }

        override fun bindExpand(mcn: MeetCardNative) {
        }

        override fun bindCollapse(mcn: MeetCardNative) {
        }

        /**
         * This override is empty, so an expandable card keeps its view fields and resolver after
         * unbinding.
         */
        @Deprecated("")
        override fun unbind() {
        }

        @Deprecated("")
        override fun bindAnimation(vertical: Int, horizontal: Int, view: View) {
        }

        override fun bindViewPosition(mcn: MeetCardNative?, position: Int) {}
    }

    /**
     * For Endless Listview
     */
    @Keep
    class LoadMoreViewBinder(mcn: MeetCardNative) : ViewBinder(mcn), LoadMoreCallbackBinder<MeetCardNative> {
        /**
         * Inherits view lookup, ad filling and unbind from ViewBinder; reaching the end of the
         * list triggers no action for this card.
         */
        override fun bindLoadMore(mcn: MeetCardNative?) {}
    }

    @Keep
    class DirectionalViewBinder(mcn: MeetCardNative) : com.mindorks.placeholderview.SwipeDirectionalViewBinder<MeetCardNative, FrameView, SwipeDirectionalOption, SwipeDecor>(mcn, R.layout.layout_meet_card_native, true) {
        override fun bindClick(mcn: MeetCardNative?, view: FrameView?) {}
        override fun bindLongClick(mcn: MeetCardNative?, view: FrameView?) {}
        /**
         * Same lookups as in the other binders, for a deck that tracks swipe directions; the
         * direction callbacks below are empty, so the card reacts the same way to every direction.
         */
        override fun bindViews(mcn: MeetCardNative, view: FrameView) {
            mcn.nativeAdsMasterView = view.findViewById(R.id.nativeAdsMasterView)
            mcn.nativeIcon = view.findViewById(R.id.nativeIcon)
            mcn.adAttributionView = view.findViewById(R.id.adAttributionView)
            mcn.adChoiceView = view.findViewById(R.id.adChoiceView)
            mcn.textAppName = view.findViewById(R.id.textAppName)
            mcn.nativeRatingBar = view.findViewById(R.id.nativeRatingBar)
            mcn.nativeCallToAction = view.findViewById(R.id.nativeCallToAction)
            mcn.nativeMediaView = view.findViewById(R.id.nativeMediaView)
            mcn.textAppDescription = view.findViewById(R.id.textAppDescription)

            mcn.swipeLikeImage = view.findViewById(R.id.btnLike)
            mcn.swipeCloseImage = view.findViewById(R.id.btnClose)
        }

        override fun resolveView(mcn: MeetCardNative) {
            mcn.onResolve()
        }

        override fun recycleView() {
            if (resolver != null) {
            }
        }

        /**
         * Clears the view fields and both resolvers under the same nullable check as the swipe
         * binder, so a second call finds a null resolver and returns.
         */
        override fun unbind() {
            if (resolver != null && isNullable) {
                resolver.nativeAdsMasterView = null
                resolver.nativeIcon = null
                resolver.adAttributionView = null
                resolver.adChoiceView = null
                resolver.textAppName = null
                resolver.nativeRatingBar = null
                resolver.nativeCallToAction = null
                resolver.nativeMediaView = null
                resolver.textAppDescription = null

                resolver.swipeLikeImage = null
                resolver.swipeCloseImage = null
                resolver = null
                animationResolver = null
            }
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeHead(mcn: MeetCardNative) {
            mcn.onSwipeHead()
        }

        /**
         * Both swipe in and swipe out reach onDestroy through the card, so the ad view is
         * unregistered whichever way the card leaves the head.
         */
        override fun bindSwipeIn(mcn: MeetCardNative, isRetrun: Boolean) {
            mcn.onSwipeIn(isRetrun)
        }

        override fun bindSwipeInDirectional(direction: SwipeDirection?) {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOut(mcn: MeetCardNative, isRetrun: Boolean) {
            mcn.onSwipeOut(isRetrun)
        }

        override fun bindSwipeOutDirectional(direction: SwipeDirection?) {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeTouch(x: Float, y: Float, dx: Float, dy: Float) {
        }

        override fun bindSwipingDirection(direction: SwipeDirection?) {
        }

        override fun bindViewPosition(mcn: MeetCardNative?, position: Int) {}
        override fun bindSwipeView(view: FrameView?) {}
    }
}
