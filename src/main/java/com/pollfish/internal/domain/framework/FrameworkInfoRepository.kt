package com.pollfish.internal.domain.framework

import com.pollfish.internal.model.FrameworkInfo

/**
 * Interface that describes Framework information retrieval.
 *
 */
interface FrameworkInfoRepository {
    /**
     * Returns the current framework's flavour.
     */
    val flavour: String

    /**
     * Returns the current SDK version.
     */
    val sdkVersion: Int

    /**
     * Retrieves a [FrameworkInfo] instance with the current framework's information.
     */
    fun retrieveFrameworkInfo(): FrameworkInfo
}
