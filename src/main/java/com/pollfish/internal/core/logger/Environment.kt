/*
 * Enumerates the environments, each carrying a fixed lowercase string value.
 */
package com.pollfish.internal.core.logger

internal enum class Environment(val value: String) {
    DEVELOPMENT("development"),
    PRODUCTION("production"),
    MOCK("mock");

    companion object
}
