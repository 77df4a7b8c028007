package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

/**
 * Clears the local cache
 */
internal class ClearLocalCacheUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<Boolean?, Unit>() {

    /**
     * Executes the process of clearing local cache
     * @param input whether to actually clear the local cache or not
     * @return success, or [Result.Error.WrongOrNullParameters]
     */
    override fun invoke(input: Boolean?): Result<Unit> {
        return input?.let {
            if (it) assetRepository.clearCache() else Result.Success(Unit)
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
