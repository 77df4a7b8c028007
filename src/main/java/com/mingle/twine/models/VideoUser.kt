/*
 * Extends FeedUser with a nullable photo URL and bases equality, hashing and its text form on that
 * URL alone.
 */
package com.mingle.twine.models

class VideoUser: FeedUser() {

    // Field name is the JSON key used by Gson
    val profile_photo_url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoUser) return false

        // Fields inherited from FeedUser are not compared, so two users with the same URL are
        // equal.
        return profile_photo_url == other.profile_photo_url
    }

    override fun hashCode(): Int {
        // A null URL hashes to 0.
        return profile_photo_url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VideoUser(profile_photo_url=$profile_photo_url)"
    }
}
