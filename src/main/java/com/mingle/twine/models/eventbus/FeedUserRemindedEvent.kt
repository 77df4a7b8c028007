package com.mingle.twine.models.eventbus

/**
 * Triggered when user tap on remind
 */
class FeedUserRemindedEvent(var feedId: Int)
