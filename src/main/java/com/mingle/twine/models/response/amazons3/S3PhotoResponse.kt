/*
 * Photo upload reply: a nullable list of S3 presigned posts and a nullable UserPhoto record.
 */
package com.mingle.twine.models.response.amazons3

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.twine.models.UserPhoto

data class S3PhotoResponse(@SerializedName("presigned_post") val preSignedPost: ArrayList<S3PreSignedPost>?,
                           @SerializedName("photo") val photo: UserPhoto?)
