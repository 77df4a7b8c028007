/*
 * Form fields of an S3 pre-signed POST, read from JSON by Gson, made Parcelable, and flattened
 * into an ordered name-to-value map. The companion Parceler and the Parcel constructor write and
 * read all nine strings in one fixed order.
 */
package com.mingle.global.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class S3Field(
    @SerializedName("key")
    val key: String?,
    @SerializedName("Content-Type")
    val contentType: String?,
    @SerializedName("success_action_status")
    val successActionStatus: String?,
    @SerializedName("acl")
    val acl: String?,
    @SerializedName("policy")
    val policy: String?,
    @SerializedName("x-amz-credential")
    val xAmzCredential: String?,
    @SerializedName("x-amz-algorithm")
    val xAmzAlgorithm: String?,
    @SerializedName("x-amz-date")
    val xAmzDate: String?,
    @SerializedName("x-amz-signature")
    val xAmzSignature: String?,
) : Parcelable {

    /**
     * Reads the nine strings in the same order the Parceler writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * LinkedHashMap keeps insertion order, so entries come out in this order; keys match the JSON
     * names, and null values stay in the map.
     */
    fun toMap(): LinkedHashMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        map["key"] = key
        map["Content-Type"] = contentType
        map["success_action_status"] = successActionStatus
        map["acl"] = acl
        map["policy"] = policy
        map["x-amz-credential"] = xAmzCredential
        map["x-amz-algorithm"] = xAmzAlgorithm
        map["x-amz-date"] = xAmzDate
        map["x-amz-signature"] = xAmzSignature
        return map
    }

    companion object : Parceler<S3Field> {
        override fun create(parcel: Parcel): S3Field {
            return S3Field(parcel)
        }

        /**
         * Null properties are written as null strings and read back as null.
         */
        override fun S3Field.write(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(contentType)
            parcel.writeString(successActionStatus)
            parcel.writeString(acl)
            parcel.writeString(policy)
            parcel.writeString(xAmzCredential)
            parcel.writeString(xAmzAlgorithm)
            parcel.writeString(xAmzDate)
            parcel.writeString(xAmzSignature)
        }
    }
}
