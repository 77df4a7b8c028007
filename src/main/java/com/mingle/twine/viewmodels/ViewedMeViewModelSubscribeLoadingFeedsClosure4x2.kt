/*
 * Pairs each feed response with the paging parameters that requested it in a ResponseWrapper, so
 * later steps can see which request produced it.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.FeedUserResponse

internal class ViewedMeViewModelSubscribeLoadingFeedsClosure4x2(
    private val pagingParams: ViewedMeViewModel.PagingParams,
) : (FeedUserResponse) -> ViewedMeViewModel.ResponseWrapper {
    override fun invoke(it: FeedUserResponse): ViewedMeViewModel.ResponseWrapper =
        ViewedMeViewModel.ResponseWrapper(it, pagingParams)
}
