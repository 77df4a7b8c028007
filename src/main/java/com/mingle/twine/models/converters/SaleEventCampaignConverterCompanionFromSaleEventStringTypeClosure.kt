/*
 * A TypeToken subclass that captures SaleEventCampaign as a type that Gson can read.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.SaleEventCampaign

class SaleEventCampaignConverterCompanionFromSaleEventStringTypeClosure : TypeToken<SaleEventCampaign>() {
}
