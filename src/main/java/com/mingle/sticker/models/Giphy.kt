/*
 * Holds one page of sticker results, a nullable list of GiphyData plus nullable Pagination, with
 * equality and hashing over both fields so two parsed responses compare by content.
 */
package com.mingle.sticker.models

class Giphy {
    var data: List<GiphyData>? = null
    var pagination: Pagination? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Giphy) return false
        if (data != other.data) return false
        if (pagination != other.pagination) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Giphy(data=$data, pagination=$pagination)"
    }
}
