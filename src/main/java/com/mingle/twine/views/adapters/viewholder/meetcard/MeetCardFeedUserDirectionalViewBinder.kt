/*
 * Binds a MeetCardFeedUser card to the swipe-directional card stack of the PlaceHolderView
 * library. It inflates layout_meet_card_feed_user, stores the child views it looks up on the card
 * object, and forwards swipe events to the card. bindViews and bindSwipeView attach the views,
 * resolveView lets the card fill them, the swipe and state callbacks report gestures, and unbind
 * drops the stored references. The direction, touch, click and position hooks do nothing, so the
 * card learns the outcome of a swipe but never its direction.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.SwipeDirectionalViewBinder
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Keep
import com.mingle.VenezuelaCupid.R

@Keep
class `MeetCardFeedUser$DirectionalViewBinder`(
        mMeetCardFeedUser: MeetCardFeedUser
) : SwipeDirectionalViewBinder<MeetCardFeedUser, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor>(mMeetCardFeedUser, R.layout.layout_meet_card_feed_user, true) {

  override fun bindSwipeHead(mMeetCardFeedUser: MeetCardFeedUser) {
    mMeetCardFeedUser.onSwipeHead()
  }

  /**
   * The card gets isCancelled unchanged, so onSwipeIn is called for cancelled gestures too and
   * must handle both cases.
   */
  override fun bindSwipeIn(mMeetCardFeedUser: MeetCardFeedUser, isCancelled: Boolean) {
    mMeetCardFeedUser.onSwipeIn( isCancelled)
  }

  override fun bindSwipeOut(mMeetCardFeedUser: MeetCardFeedUser, isCancelled: Boolean) {
    mMeetCardFeedUser.onSwipeOut( isCancelled)
  }

  /**
   * Keeps the card's root frame on the resolver so that unbind can clear it along with the child
   * views.
   */
  override fun bindSwipeView(mSwipeView: SwipePlaceHolderView.FrameView) {
    resolver.view = mSwipeView
  }

  override fun bindViewPosition(mMeetCardFeedUser: MeetCardFeedUser, position: Int) {
  }

  /**
   * findViewById returns null when an id is missing from the inflated layout, so every id here
   * must exist in layout_meet_card_feed_user for the card to get a real view.
   */
  override fun bindViews(mMeetCardFeedUser: MeetCardFeedUser, mSwipeView: SwipePlaceHolderView.FrameView) {
    mMeetCardFeedUser.layoutContent = mSwipeView.findViewById(R.id.meet_card_content)
    mMeetCardFeedUser.layoutRewindHint = mSwipeView.findViewById(R.id.layoutRewindHint)
    mMeetCardFeedUser.layoutControls = mSwipeView.findViewById(R.id.layout_controls)
    mMeetCardFeedUser.btnRewind = mSwipeView.findViewById(R.id.btnRewind)
    mMeetCardFeedUser.btnSkip = mSwipeView.findViewById(R.id.btnSkip)
    mMeetCardFeedUser.btnMessage = mSwipeView.findViewById(R.id.btnMessage)
    mMeetCardFeedUser.btnLike = mSwipeView.findViewById(R.id.btnLike)
    mMeetCardFeedUser.btnHi = mSwipeView.findViewById(R.id.btnHi)
    mMeetCardFeedUser.viewHoverBottom = mSwipeView.findViewById(R.id.viewHoverBottom)
    mMeetCardFeedUser.ivSwipeIn = mSwipeView.findViewById(R.id.ivSwipeIn)
    mMeetCardFeedUser.flAnimSwipeIn = mSwipeView.findViewById(R.id.swipeInView)
    mMeetCardFeedUser.flAnimSwipeOut = mSwipeView.findViewById(R.id.swipeOutView)
    mMeetCardFeedUser.testModeView = mSwipeView.findViewById(R.id.view_test_mode)
    mMeetCardFeedUser.tvMeetScore = mSwipeView.findViewById(R.id.tvMeetScore)
    mMeetCardFeedUser.layoutTestMode = mSwipeView.findViewById(R.id.layoutTestMode)
  }

  override fun bindLongClick(mMeetCardFeedUser: MeetCardFeedUser, mSwipeView: SwipePlaceHolderView.FrameView) {
  }

  override fun bindClick(mMeetCardFeedUser: MeetCardFeedUser, mSwipeView: SwipePlaceHolderView.FrameView) {
  }

  /**
   * The three state callbacks take no card argument, so they reach the card through resolver
   * rather than through a parameter.
   */
  override fun bindSwipeInState() {
    resolver.onSwipeInState()
  }

  override fun bindSwipeOutState() {
    resolver.onSwipeOutState()
  }

  override fun bindSwipeCancelState() {
    resolver.onSwipeCancelState()
  }

  override fun bindSwipingDirection(swipeTypeDirectional: SwipeDirection) {
  }

  override fun bindSwipeInDirectional(swipeTypeDirectional: SwipeDirection) {
  }

  override fun bindSwipeOutDirectional(swipeTypeDirectional: SwipeDirection) {
  }

  override fun bindSwipeTouch(xStart: Float, yStart: Float, xCurrent: Float, yCurrent: Float) {
  }

  override fun resolveView(mMeetCardFeedUser: MeetCardFeedUser) {
    mMeetCardFeedUser.onResolve()
  }

  override fun recycleView() {
    resolver
  }

  /**
   * Clears the references only when the resolver's isNullable flag is set, so a card can keep its
   * views across an unbind. The safe call skips the whole block when resolver is null. The list
   * must stay in step with bindViews.
   */
  override fun unbind() {
    resolver?.run {
      if (isNullable) {
        layoutContent = null
        layoutRewindHint = null
        layoutControls = null
        btnRewind = null
        btnSkip = null
        btnMessage = null
        btnLike = null
        btnHi = null
        viewHoverBottom = null
        view = null
        ivSwipeIn = null
        flAnimSwipeIn = null
        flAnimSwipeOut = null
        testModeView = null
        tvMeetScore = null
        layoutTestMode = null
        resolver = null
        animationResolver = null
      }
    }
  }
}
