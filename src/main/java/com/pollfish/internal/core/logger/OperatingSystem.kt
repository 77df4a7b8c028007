/*
 * Pairs an operating system name with its version, both as strings.
 */
package com.pollfish.internal.core.logger

internal data class OperatingSystem(
    val name: String,
    val version: String
)
