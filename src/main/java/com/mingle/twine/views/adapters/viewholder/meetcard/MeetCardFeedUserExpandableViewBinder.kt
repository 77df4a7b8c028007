/*
 * Binds a MeetCardFeedUser card as an expandable item of the PlaceHolderView library. It inflates
 * the same layout_meet_card_feed_user and fills the card's view fields the same way the other card
 * binders do. A click on the toggle view switches between expand and collapse based on the
 * library's isExpanded state. The expand, collapse, position and click hooks do nothing, and
 * unbind is empty, so the views set by bindViews stay on the card after unbinding.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.view.View
import com.mindorks.placeholderview.ExpandableViewBinder
import com.mindorks.placeholderview.annotations.Keep
import com.mingle.VenezuelaCupid.R

@Keep
class `MeetCardFeedUser$ExpandableViewBinder`(
        mMeetCardFeedUser: MeetCardFeedUser
)
    : ExpandableViewBinder<MeetCardFeedUser, View>(mMeetCardFeedUser, R.layout.layout_meet_card_feed_user, true, false, false) {

  /**
   * Sets the listener again on every bind, but setOnClickListener replaces the earlier one, so
   * rebinding does not stack handlers.
   */
  override fun bindToggle(mMeetCardFeedUser: MeetCardFeedUser, mToggleView: View) {
    mToggleView.setOnClickListener {
      if (isExpanded) {
        collapse()
      } else {
        expand()
      }
    }
  }

  override fun bindParentPosition(position: Int) {
  }

  override fun bindChildPosition(position: Int) {
  }

  override fun bindViewPosition(mMeetCardFeedUser: MeetCardFeedUser, position: Int) {
  }

  override fun bindExpand(mMeetCardFeedUser: MeetCardFeedUser) {
  }

  override fun bindViews(mMeetCardFeedUser: MeetCardFeedUser, mParentView: View) {
    mMeetCardFeedUser.layoutContent = mParentView.findViewById(R.id.meet_card_content)
    mMeetCardFeedUser.layoutRewindHint = mParentView.findViewById(R.id.layoutRewindHint)
    mMeetCardFeedUser.layoutControls = mParentView.findViewById(R.id.layout_controls)
    mMeetCardFeedUser.btnRewind = mParentView.findViewById(R.id.btnRewind)
    mMeetCardFeedUser.btnSkip = mParentView.findViewById(R.id.btnSkip)
    mMeetCardFeedUser.btnMessage = mParentView.findViewById(R.id.btnMessage)
    mMeetCardFeedUser.btnLike = mParentView.findViewById(R.id.btnLike)
    mMeetCardFeedUser.btnHi = mParentView.findViewById(R.id.btnHi)
    mMeetCardFeedUser.viewHoverBottom = mParentView.findViewById(R.id.viewHoverBottom)
    mMeetCardFeedUser.ivSwipeIn = mParentView.findViewById(R.id.ivSwipeIn)
    mMeetCardFeedUser.flAnimSwipeIn = mParentView.findViewById(R.id.swipeInView)
    mMeetCardFeedUser.flAnimSwipeOut = mParentView.findViewById(R.id.swipeOutView)
    mMeetCardFeedUser.testModeView = mParentView.findViewById(R.id.view_test_mode)
    mMeetCardFeedUser.tvMeetScore = mParentView.findViewById(R.id.tvMeetScore)
    mMeetCardFeedUser.layoutTestMode = mParentView.findViewById(R.id.layoutTestMode)
  }

  override fun bindLongClick(mMeetCardFeedUser: MeetCardFeedUser, mParentView: View) {
  }

  override fun bindClick(mMeetCardFeedUser: MeetCardFeedUser, mParentView: View) {
  }

  override fun bindCollapse(mMeetCardFeedUser: MeetCardFeedUser) {
  }

  /**
   * Filling the looked-up views with content is left entirely to the card's onResolve.
   */
  override fun resolveView(mMeetCardFeedUser: MeetCardFeedUser) {
    mMeetCardFeedUser.onResolve()
  }

  override fun recycleView() {
    resolver
  }

  @Deprecated("")
  override fun unbind() {

  }

  @Deprecated("")
  override fun bindAnimation(start: Int, end: Int, mParentView: View) {
  }
}
