/*
 * A TypeToken subclass that keeps ArrayList<Int> so Gson builds an integer list.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken

class IntegerArrayConverterCompanionFromIntegerStringListTypeClosure : TypeToken<ArrayList<Int>>() {
}
