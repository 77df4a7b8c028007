/*
 * Gson type token that keeps ArrayList<ActionTokenSetting> as a full generic type, so lists
 * deserialize with the right element type.
 */
package com.mingle.global.model.converters

import com.google.gson.reflect.TypeToken
import com.mingle.global.model.ActionTokenSetting

class ActionTokenListConverterCompanionFromListStringListTypeClosure internal constructor() : TypeToken<ArrayList<ActionTokenSetting>>()
