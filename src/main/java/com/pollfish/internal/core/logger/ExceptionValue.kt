/*
 * Wraps an exception's stack trace as a single string value.
 */
package com.pollfish.internal.core.logger

internal data class ExceptionValue(val stacktrace: String)
