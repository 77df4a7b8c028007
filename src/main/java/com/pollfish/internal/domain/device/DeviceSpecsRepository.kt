package com.pollfish.internal.domain.device

import com.pollfish.internal.model.DeviceSpecs

/**
 * Interface that describes Device Specification retrieval from the system.
 *
 */
interface DeviceSpecsRepository {
    /**
     * Returns the device's current locale.
     */
    val locale: String

    /**
     * Returns the current device's timestamp.
     */
    val currentTimestamp: String

    /**
     * Returns the current timestamp of the device in the UTC timezone.
     */
    val currentUtcTimestamp: String

    /**
     * Returns the operating system's version (API Level).
     */
    val operatingSystemVersion: Int

    /**
     * Retrieves a [DeviceSpecs] object for the particular device, representing the current device's specifications.
     */
    fun retrieveDeviceSpecs(): DeviceSpecs
}
