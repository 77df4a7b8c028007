/*
 * A TypeToken subclass that keeps the full generic type ArrayList<UserPhoto> for Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserPhoto

class ArrayListUserPhotoConverterCompanionFromUserPhotoStringListTypeClosure : TypeToken<ArrayList<UserPhoto>>() {
}
