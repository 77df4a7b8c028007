/*
 * Video upload reply: a nullable list of S3 presigned posts and a nullable UserVideo read from the
 * video key.
 */
package com.mingle.twine.models.response.amazons3

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.twine.models.UserVideo

data class S3VideoResponse (
        @SerializedName("presigned_post") val preSignedPost: ArrayList<S3PreSignedPost>?,
        @SerializedName("video") val video: UserVideo?)
