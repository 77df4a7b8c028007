/*
 * Post-processes a loaded feed page: a first page, with no startingAfter cursor, passes through
 * unchanged, while later pages go through the view model's duplicate removal.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.FeedUserResponse

internal class ViewedMeViewModelManipulateFeedsClosure(
    private val pagingParams: ViewedMeViewModel.PagingParams,
    private val viewModel: ViewedMeViewModel,
) : (FeedUserResponse) -> FeedUserResponse {
    override fun invoke(viewedMeResponse: FeedUserResponse): FeedUserResponse {
        // Null and empty cursors both count as a first page.
        return if (pagingParams.startingAfter.isNullOrEmpty()) {
            viewedMeResponse
        } else {
            viewModel.removeDuplicateFeedsFor(viewedMeResponse)
        }
    }
}
