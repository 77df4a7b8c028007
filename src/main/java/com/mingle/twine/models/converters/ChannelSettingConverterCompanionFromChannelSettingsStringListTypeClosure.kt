/*
 * A TypeToken subclass that captures a single ChannelSettings, not a list, as the type for Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ChannelSettings

class ChannelSettingConverterCompanionFromChannelSettingsStringListTypeClosure : TypeToken<ChannelSettings>() {
}
