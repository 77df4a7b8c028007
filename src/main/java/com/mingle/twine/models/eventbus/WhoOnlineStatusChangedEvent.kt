/*
 * Event wrapping a single FeedUser, kept private with no getter.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

class WhoOnlineStatusChangedEvent(private var updatedFeedUser: FeedUser)
