/*
 * Holds a question, its display text and an answer, all nullable and changeable, parsed by Gson
 * and sent between Android components as a Parcel. writeToParcel writes the three strings, and the
 * secondary constructor, reached through CREATOR, reads them back in the same order.
 */
package com.mingle.twine.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserQuestionAnswer(
    @SerializedName("question")
    var question: String?,
    @SerializedName("question_display_value")
    var questionDisplayValue: String?,
    @SerializedName("answer")
    var answer: String?,
) : Parcelable {

    /**
     * The order must match writeToParcel: question, questionDisplayValue, then answer; a different
     * order would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null strings are written too, so the reader gets them back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(questionDisplayValue)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserQuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): UserQuestionAnswer {
            return UserQuestionAnswer(parcel)
        }

        override fun newArray(size: Int): Array<UserQuestionAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
