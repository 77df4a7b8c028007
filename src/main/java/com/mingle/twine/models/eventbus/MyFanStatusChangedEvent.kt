/*
 * Event wrapping one FeedUser in a private property that has no accessor.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

class MyFanStatusChangedEvent(private var updatedFeedUser: FeedUser)
