/*
 * Event holding a fetching flag and an optional location name; the one-argument constructor leaves
 * the name null.
 */
package com.mingle.twine.models.eventbus

class FetchingLocationEvent {
    var isFetching: Boolean
    var newLocationName: String?

    constructor(isFetching: Boolean) {
        this.isFetching = isFetching
        this.newLocationName = null
    }

    constructor(isFetching: Boolean, newLocationName: String) {
        this.isFetching = isFetching
        this.newLocationName = newLocationName
    }
}
