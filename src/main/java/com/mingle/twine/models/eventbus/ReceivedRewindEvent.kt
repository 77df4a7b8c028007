package com.mingle.twine.models.eventbus

class ReceivedRewindEvent {
    var friendUserId: Int = 0
}
