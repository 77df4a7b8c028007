/*
 * A Gson model with one nullable url read from the "url" key.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class GDPRInformation(@SerializedName("url") val url: String?)
