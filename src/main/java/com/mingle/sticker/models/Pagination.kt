/*
 * Gson model that maps the total_count JSON field to totalCount, which is zero by default.
 */
package com.mingle.sticker.models

import com.google.gson.annotations.SerializedName

class Pagination {
    @SerializedName(value = "total_count")
    var totalCount: Int = 0
}
