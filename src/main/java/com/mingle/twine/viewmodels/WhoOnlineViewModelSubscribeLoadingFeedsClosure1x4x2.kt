/*
 * Maps each raw WhoOnlineResponse into the view model's nested WhoOnlineResponse type. It pairs
 * the response with the paging params captured when this mapper was created.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.WhoOnlineResponse

internal class WhoOnlineViewModelSubscribeLoadingFeedsClosure1x4x2(private val params: WhoOnlineViewModel.PagingParams) : (WhoOnlineResponse) -> WhoOnlineViewModel.WhoOnlineResponse {
    override fun invoke(feedsResponse: WhoOnlineResponse): WhoOnlineViewModel.WhoOnlineResponse {
        return WhoOnlineViewModel.WhoOnlineResponse(feedsResponse, params)
    }
}
