/*
 * Room converter that saves a SaleEventCampaign as a JSON string and rebuilds it with Gson. Null
 * in gives null out.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.mingle.twine.models.SaleEventCampaign

class SaleEventCampaignConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun toSaleEventCampaignJson(data: SaleEventCampaign?): String? {
      return data?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromSaleEventString(value: String?): SaleEventCampaign? {
      return value?.let {
        val type = SaleEventCampaignConverterCompanionFromSaleEventStringTypeClosure().type
        // Gson throws on malformed JSON rather than returning null.
        return Gson().fromJson(it, type)
      }
    }
  }

}
