/*
 * TypeToken capturing ArrayList<UserProfileProperty> as the target type for Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserProfileProperty

class UserProfilePropertyListType : TypeToken<ArrayList<UserProfileProperty>>() {
}
