/*
 * Adds the library's load-more callback to the plain card binder and inherits all of its view
 * binding. bindLoadMore is empty, so reaching the end of the list triggers no action here.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import com.mindorks.placeholderview.LoadMoreCallbackBinder
import com.mindorks.placeholderview.annotations.Keep

@Keep
class `MeetCardFeedUser$LoadMoreViewBinder`(
        mMeetCardFeedUser: MeetCardFeedUser
)
    : `MeetCardFeedUser$ViewBinder`(mMeetCardFeedUser), LoadMoreCallbackBinder<MeetCardFeedUser> {

  override fun bindLoadMore(user: MeetCardFeedUser) {

  }
}
