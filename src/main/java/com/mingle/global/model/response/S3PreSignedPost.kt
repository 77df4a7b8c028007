/*
 * A pre-signed S3 POST target: a URL plus its form fields, made Parcelable through a custom
 * Parceler that writes the URL and then nests the fields.
 */
package com.mingle.global.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class S3PreSignedPost(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fields")
    val fields: S3Field?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<S3Field>(S3Field::class.java.classLoader)
    )

    companion object : Parceler<S3PreSignedPost> {
        override fun create(parcel: Parcel): S3PreSignedPost {
            return S3PreSignedPost(parcel)
        }

        override fun S3PreSignedPost.write(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeParcelable(fields, flags)
        }
    }
}
