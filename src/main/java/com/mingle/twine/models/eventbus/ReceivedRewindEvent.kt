/*
 * Event with a mutable user id that stays zero until it is set.
 */
package com.mingle.twine.models.eventbus

class ReceivedRewindEvent {
    var userId: Int = 0
}
