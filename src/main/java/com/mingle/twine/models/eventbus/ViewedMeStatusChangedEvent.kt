/*
 * Event object holding one FeedUser in a private mutable property.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

class ViewedMeStatusChangedEvent(private var updatedFeedUser: FeedUser)
