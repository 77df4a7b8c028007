/*
 * Supplies fixed SDK identity values: retrieveFrameworkInfo builds a new FrameworkInfo from the
 * sdkVersion and flavour properties plus a constant SDK name and version name.
 */
package com.pollfish.internal.data.framework

import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.FrameworkInfo

/**
 * Implementation of [FrameworkInfoRepository].
 */
internal class FrameworkInfoRepositoryImpl : FrameworkInfoRepository {

    override val sdkVersion: Int = 109
    override val flavour: String = "googleplay"

    override fun retrieveFrameworkInfo() =
        FrameworkInfo(
            sdkName = "pollfish-android",
            sdkVersion = sdkVersion,
            sdkVersionName = "6.1.4",
            flavour = flavour
        )

}
