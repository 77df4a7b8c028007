/*
 * Gson fills this count from the JSON response; it stays 0 when the key is absent.
 */
package com.mingle.twine.models.response.charm

import com.google.gson.annotations.SerializedName

class CharmSendResponse {
    @SerializedName("number_of_remaining_charm_by_watching_ads_today")
    val remainingSayHiToSendToday = 0
}
