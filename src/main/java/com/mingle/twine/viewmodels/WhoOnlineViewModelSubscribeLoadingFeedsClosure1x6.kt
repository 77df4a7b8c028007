/*
 * A success callback that hands each paired feed response to the captured view model's
 * onFeedsLoaded, and does nothing else.
 */
package com.mingle.twine.viewmodels

internal class WhoOnlineViewModelSubscribeLoadingFeedsClosure1x6(private val viewModel: WhoOnlineViewModel) : (WhoOnlineViewModel.WhoOnlineResponse) -> Unit {
    override fun invoke(whoOnlineResponse: WhoOnlineViewModel.WhoOnlineResponse) {
        viewModel.onFeedsLoaded(whoOnlineResponse)
    }
}
