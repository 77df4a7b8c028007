/*
 * Wraps the FrameworkInfo returned by FrameworkInfoRepository in Result.Success; it ignores its
 * input and returns no error result of its own.
 */
package com.pollfish.internal.domain.framework

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.FrameworkInfo

class RetrieveFrameworkInfoUseCase(
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<Void, FrameworkInfo>() {
    override fun invoke(params: Void?): Result<FrameworkInfo> {
        return Result.Success(frameworkInfoRepository.retrieveFrameworkInfo())
    }
}
