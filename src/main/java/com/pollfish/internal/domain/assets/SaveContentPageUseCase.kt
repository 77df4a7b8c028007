/*
 * Passes a non-null content page string to the asset repository for saving; a null input returns
 * WrongOrNullParameters without calling the repository.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

internal class SaveContentPageUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<String?, Unit>() {

    override fun invoke(input: String?): Result<Unit> {
        return input?.let {
            assetRepository.saveContentPage(it)
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
