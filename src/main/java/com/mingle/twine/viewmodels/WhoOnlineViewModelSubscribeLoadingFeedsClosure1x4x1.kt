/*
 * Adapts a feed request for the who-online view model: it takes a Single of WhoOnlineResponse and
 * returns whatever model.manipulateFeeds builds from that Single and the paging params captured at
 * construction.
 */
package com.mingle.twine.viewmodels

import io.reactivex.Single
import io.reactivex.SingleSource
import com.mingle.twine.models.response.WhoOnlineResponse

internal class WhoOnlineViewModelSubscribeLoadingFeedsClosure1x4x1(private val model: WhoOnlineViewModel, private val params: WhoOnlineViewModel.PagingParams) : (Single<WhoOnlineResponse>) -> SingleSource<WhoOnlineResponse> {
    override fun invoke(it: Single<WhoOnlineResponse>): SingleSource<WhoOnlineResponse> {
        return model.manipulateFeeds(it, params)
    }
}
