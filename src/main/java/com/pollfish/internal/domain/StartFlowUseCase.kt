/*
 * Runs a start sequence for an SDK configuration. It fetches the overlay parameters, clears the
 * local cache as the fetched configuration directs, then hands content-page saving and asset
 * downloading to the handler as two callables. The first step that fails returns its error and
 * skips every later step. On success the result is the fetched overlay parameters.
 */
package com.pollfish.internal.domain

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.failed
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration
import java.util.concurrent.Callable

class StartFlowUseCase constructor(private val fetchPollfishOverlayParamsUseCase: SyncUseCase<SdkConfiguration, PollfishOverlayParams>,
                                   private val downloadAssetsUseCase: SyncUseCase<List<Asset>, Unit>,
                                   private val saveContentPageUseCase: SyncUseCase<String, Unit>,
                                   private val clearLocalCacheUseCase: SyncUseCase<in Boolean, Unit>,
                                   private val useCaseHandler: UseCaseHandler)
  : AsyncUseCase<SdkConfiguration, PollfishOverlayParams>(useCaseHandler) {

  override fun execute(value: SdkConfiguration?): Result<PollfishOverlayParams> {
    if (value == null) return Result.Error.WrongOrNullParameters
    val pollfishOverlayParamsResult = fetchPollfishOverlayParamsUseCase.invoke(value)
    // A fetch failure is cast to Result.Error and returned unchanged, so the caller sees the fetch
    // use case's own error.
    if (pollfishOverlayParamsResult !is Result.Success) return pollfishOverlayParamsResult as Result.Error

    val pollfishOverlayParams = pollfishOverlayParamsResult.data
    // The clearCache flag comes from the freshly fetched configuration, and this call finishes
    // before saving or downloading starts.
    val clearCacheResult = clearLocalCacheUseCase.invoke(pollfishOverlayParams.pollfishConfiguration.clearCache)
    if (clearCacheResult.failed) return clearCacheResult as Result.Error

    // Content page saving and asset downloading run together through the handler
    val pages = listOf(
        Callable { saveContentPageUseCase.invoke(pollfishOverlayParams.pollfishConfiguration.content) },
        Callable { downloadAssetsUseCase.invoke(pollfishOverlayParams.pollfishConfiguration.assets) }
    )
    // Only the handler's combined outcome is checked. On success the Unit results of both
    // callables are dropped and the fetched parameters are returned, and any other outcome is
    // returned as an error.
    return useCaseHandler.executeMultiple(pages).let { if (it is Result.Success) Result.Success(pollfishOverlayParams) else it as Result.Error }
  }
}
