/*
 * TypeToken capturing ArrayList<ReportReason>, so Gson can build typed lists.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ReportReason

class ReportReasonListType : TypeToken<ArrayList<ReportReason>>() {
}
