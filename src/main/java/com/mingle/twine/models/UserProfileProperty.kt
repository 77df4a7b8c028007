/*
 * Holds a value and its display text, both nullable, that can be sorted and sent between Android
 * components. Gson fills it from JSON. The secondary constructor, called by CREATOR, rebuilds it
 * from a Parcel that writeToParcel wrote.
 */
package com.mingle.twine.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.comparisons.compareValuesBy

data class UserProfileProperty(
    @SerializedName("value")
    val value: String?,
    @SerializedName("display_value")
    val displayValue: String?
) : Comparable<UserProfileProperty>, Parcelable {

    /**
     * Reads value and then displayValue, the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun compareTo(other: UserProfileProperty): Int {
        // Sorts by value first, with null before any string, and uses displayValue only to break
        // ties; e.g. ("a","Z") sorts before ("b","A").
        return compareValuesBy(this, other, { it.value }, { it.displayValue })
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(displayValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileProperty> {
        override fun createFromParcel(parcel: Parcel): UserProfileProperty {
            return UserProfileProperty(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileProperty?> {
            return arrayOfNulls(size)
        }
    }
}
