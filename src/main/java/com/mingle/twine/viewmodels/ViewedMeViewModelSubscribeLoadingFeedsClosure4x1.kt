/*
 * Adapts a feed-response Single by giving it to the view model's manipulateFeeds along with the
 * paging parameters captured at construction, and returns the source that call produces.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.FeedUserResponse
import io.reactivex.Single
import io.reactivex.SingleSource

internal class ViewedMeViewModelSubscribeLoadingFeedsClosure4x1(
    private val viewModel: ViewedMeViewModel,
    private val pagingParams: ViewedMeViewModel.PagingParams,
) : (Single<FeedUserResponse>) -> SingleSource<FeedUserResponse> {
    override fun invoke(single: Single<FeedUserResponse>): SingleSource<FeedUserResponse> =
        viewModel.manipulateFeeds(single, pagingParams)
}
