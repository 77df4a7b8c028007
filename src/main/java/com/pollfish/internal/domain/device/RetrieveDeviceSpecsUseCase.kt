/*
 * Wraps the DeviceSpecs returned by DeviceSpecsRepository in Result.Success; it takes no input and
 * returns no error result of its own.
 */
package com.pollfish.internal.domain.device

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.DeviceSpecs

class RetrieveDeviceSpecsUseCase(
    private val deviceSpecsRepository: DeviceSpecsRepository
) : SyncUseCase<Void, DeviceSpecs>() {
    override fun invoke(params: Void?): Result<DeviceSpecs> {
        return Result.Success(deviceSpecsRepository.retrieveDeviceSpecs())
    }
}
