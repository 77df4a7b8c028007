/*
 * Holds a video's id, name, full and large-thumbnail URLs and owning user as nullable, mutable
 * fields, and gives it value equality and a matching hash over all five.
 */
package com.mingle.twine.models

class FeedVideo {
	var id: Int? = null
	var name: String? = null
	var full_url: String? = null
	var large_thumbnail_url: String? = null
	var user: VideoUser? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FeedVideo) return false

		if (id != other.id) return false
		if (name != other.name) return false
		if (full_url != other.full_url) return false
		if (large_thumbnail_url != other.large_thumbnail_url) return false
		if (user != other.user) return false

		return true
	}

	/**
	 * A null field adds 0, so an instance with every field null hashes to 0. All five fields are
	 * mutable and all feed the hash, so changing one after the object is stored in a hash-based
	 * set or map leaves it filed under the old hash.
	 */
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (full_url?.hashCode() ?: 0)
		result = 31 * result + (large_thumbnail_url?.hashCode() ?: 0)
		result = 31 * result + (user?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "FeedVideo(id=$id, name=$name, full_url=$full_url, large_thumbnail_url=$large_thumbnail_url," +
				" user=$user)"
	}


}
