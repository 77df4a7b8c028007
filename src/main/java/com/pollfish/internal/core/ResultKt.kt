package com.pollfish.internal.core

/**
 * @return true if the [Result] is failure and contains a [Result.Error] value, otherwise false.
 */
internal val Result<*>.failed: Boolean
    get() = this is Result.Error

/**
 * @return true if the [Result] is a [Result.Success] with non-null data, otherwise false.
 */
internal val Result<*>.succeeded: Boolean
    get() = this is Result.Success && this.data != null
