package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import java.util.concurrent.Callable

/**
 * Downloads the given [Asset]s and then removes invalid assets from local storage.
 */
internal class DownloadAssetsUseCase(
    private val assetRepository: AssetRepository,
    private val cleanInvalidAssetsUseCase: SyncUseCase<List<Asset>?, Unit>,
    private val useCaseHandler: UseCaseHandler
) : SyncUseCase<List<Asset>?, Unit>() {

    /**
     * Fetches every asset and, if all succeed, cleans up invalid assets
     *
     * @return success, or [Result.Error.WrongOrNullParameters]
     */
    override fun invoke(input: List<Asset>?): Result<Unit> {
        return input?.let { assets ->
            val result = useCaseHandler.executeMultiple(
                assets.map { asset ->
                    Callable { assetRepository.fetch(asset) }
                }
            )
            if (result is Result.Success) {
                return cleanInvalidAssetsUseCase(assets)
            }
            result as Result.Error
        } ?: run {
            Result.Error.WrongOrNullParameters
        }
    }
}
