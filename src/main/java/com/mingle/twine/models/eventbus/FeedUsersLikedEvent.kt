/*
 * Event object holding a mutable reference to a list of user ids.
 */
package com.mingle.twine.models.eventbus

class FeedUsersLikedEvent(var userIds: List<Int>)
