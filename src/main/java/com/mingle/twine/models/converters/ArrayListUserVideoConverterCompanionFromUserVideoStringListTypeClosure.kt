/*
 * A TypeToken subclass that keeps the full generic type ArrayList<UserVideo> for Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserVideo

class ArrayListUserVideoConverterCompanionFromUserVideoStringListTypeClosure : TypeToken<ArrayList<UserVideo>>() {
}
