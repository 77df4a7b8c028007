package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.Asset

/**
 * Interface defined within the domain layer, implemented by the data layer.
 * Manages assets kept in local storage.
 */
internal interface AssetRepository {

    /**
     * Saves remote file to local storage
     * @param asset the [Asset] object to fetch
     */
    fun fetch(asset: Asset): Result<Unit>

    fun cleanInvalidAssets(validAssets: List<Asset>): Result<Unit>

    fun clearCache(): Result<Unit>

    /**
     * Saves the content page to local storage.
     * @param content the content of the content page
     */
    fun saveContentPage(content: String): Result<Unit>

}
