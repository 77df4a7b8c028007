/*
 * Holds two Boolean flags, saidHi (read from the JSON key "charmed") and liked, and passes them
 * through a Parcel as two ints with value equality.
 */
package com.mingle.twine.models

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity
class InteractionInfo(

    @SerializedName("charmed")
    var saidHi: Boolean = false,
    var liked: Boolean = false

) : Parcelable {
	/**
	 * Reads back in the same order writeToParcel writes them, saidHi then liked. Any nonzero int
	 * is read as true.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt() != 0,
		parcel.readInt() != 0
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (saidHi) 1 else 0)
		parcel.writeInt(if (liked) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is InteractionInfo) return false

		if (saidHi != other.saidHi) return false
		if (liked != other.liked) return false

		return true
	}

	override fun hashCode(): Int {
		// For example, saidHi true and liked false gives 31*1+0 = 31, and both true gives 32.
		var result = if (saidHi) 1 else 0
		result = 31 * result + if (liked) 1 else 0
		return result
	}

	override fun toString(): String {
		return "InteractionInfo(saidHi=$saidHi, liked=$liked)"
	}

	/**
	 * Naming the companion CREATOR gives Android the static Parcelable.Creator it needs. newArray
	 * returns an array whose slots are all null.
	 */
	companion object CREATOR : Parcelable.Creator<InteractionInfo> {
		override fun createFromParcel(parcel: Parcel): InteractionInfo {
			return InteractionInfo(parcel)
		}

		override fun newArray(size: Int): Array<InteractionInfo?> {
			return arrayOfNulls(size)
		}
	}

}
