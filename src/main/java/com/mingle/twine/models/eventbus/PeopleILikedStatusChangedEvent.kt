/*
 * Event wrapping one FeedUser, held in a private mutable property.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

class PeopleILikedStatusChangedEvent(private var updatedFeedUser: FeedUser)
