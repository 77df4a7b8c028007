/*
 * A TypeToken subclass that captures a single ScreenViewTracking object as the type Gson should
 * produce.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ScreenViewTracking

class ScreenViewTrackingConverterCompanionFromScreenViewTrackingStringTypeClosure : TypeToken<ScreenViewTracking>() {
}
