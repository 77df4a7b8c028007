/*
 * One result entry holding an id, a type and optional image renditions; equality, hashing and
 * toString all use all three fields.
 */
package com.mingle.sticker.models

class GiphyData {
    /**
     * Both lateinit strings must be assigned before equals, hashCode or toString runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var id: String
    lateinit var type: String
    var images: GiphyImages? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiphyData) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GiphyData(id=$id, type=$type, images=$images)"
    }
}
