/*
 * Pairs a fixed DiscountReward with mutable read and deleted flags, with equality and a hash over
 * all three.
 */
package com.mingle.twine.models

class RandomRewardStatus(val discountReward: DiscountReward, var read: Boolean, var deleted: Boolean) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RandomRewardStatus) return false

		if (discountReward != other.discountReward) return false
		if (read != other.read) return false
		if (deleted != other.deleted) return false

		return true
	}

	/**
	 * The flags feed the hash, so marking a status read or deleted changes its hash while it sits
	 * in a hash-based collection.
	 */
	override fun hashCode(): Int {
		var result = discountReward.hashCode()
		result = 31 * result + if (read) 1 else 0
		result = 31 * result + if (deleted) 1 else 0
		return result
	}

	override fun toString(): String {
		return "RandomRewardStatus(discountReward=$discountReward, read=$read, deleted=$deleted)"
	}


}
