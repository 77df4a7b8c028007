/*
 * Holds a report reason's description and its sub-reasons, read from the JSON key "sub_reasons",
 * with value equality. Both lateinit fields must be set before equals, hashCode or toString runs.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

class ReportReason {
	lateinit var description: String
	@SerializedName("sub_reasons")
	lateinit var subReasons: ArrayList<ReportSubReason>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ReportReason) return false

		if (description != other.description) return false
		// ArrayList equality compares elements pairwise in order, so the same sub-reasons in a
		// different order make the reasons unequal.
		if (subReasons != other.subReasons) return false

		return true
	}

	override fun hashCode(): Int {
		var result = description.hashCode()
		result = 31 * result + subReasons.hashCode()
		return result
	}

	override fun toString(): String {
		return "ReportReason(description=$description, subReasons=$subReasons)"
	}
}
