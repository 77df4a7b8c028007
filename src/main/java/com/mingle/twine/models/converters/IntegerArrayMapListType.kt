/*
 * TypeToken capturing ArrayMap<Int, Int>, so Gson restores Int keys and values.
 */
package com.mingle.twine.models.converters

import androidx.collection.ArrayMap
import com.google.gson.reflect.TypeToken

class IntegerArrayMapListType : TypeToken<ArrayMap<Int, Int>>() {
}
