/*
 * Passes each paging request to the view model's onPreLoadingFeeds and returns nothing.
 */
package com.mingle.twine.viewmodels

internal class ViewedMeViewModelSubscribeLoadingFeedsClosure3(
    private val receiver: ViewedMeViewModel,
) : (ViewedMeViewModel.PagingParams) -> Unit {
    override fun invoke(p1: ViewedMeViewModel.PagingParams) {
        receiver.onPreLoadingFeeds(p1)
    }

}
