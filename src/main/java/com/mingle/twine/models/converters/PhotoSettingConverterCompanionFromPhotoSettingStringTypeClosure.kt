/*
 * A TypeToken subclass that captures PhotoSetting as a type that Gson can read.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.PhotoSetting

class PhotoSettingConverterCompanionFromPhotoSettingStringTypeClosure : TypeToken<PhotoSetting>() {
}
