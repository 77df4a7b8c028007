package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType

/**
 * Deletes invalid [Asset]s from local storage
 */
internal class CleanInvalidAssetsUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<List<Asset>?, Unit>() {

    /**
     * Executes the process of deleting any invalid files from local storage
     * @param input valid list of [Asset]s
     * @return success, or [Result.Error.WrongOrNullParameters]
     */
    override fun invoke(input: List<Asset>?): Result<Unit> {
        // The content page is always kept as a valid asset
        return if (input == null) Result.Error.WrongOrNullParameters else assetRepository.cleanInvalidAssets(
            mutableListOf<Asset>().also {
                it.addAll(input)
                it.add(Asset("/index.html", "", AssetType.WEB_ASSET))
            }
        )
    }
}
