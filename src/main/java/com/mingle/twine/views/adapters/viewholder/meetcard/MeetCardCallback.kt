/*
 * A meet card uses this callback to report that its user was selected or dismissed, passing a
 * nullable FeedUser.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import com.mingle.twine.models.FeedUser

interface MeetCardCallback {
    fun onUserSelected(feedUser: FeedUser?)

    fun onUserDismissed(feedUser: FeedUser?)
}
