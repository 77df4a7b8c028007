/*
 * Passes each wrapped feed response, with its paging parameters, to the view model's
 * onHandleFeedsResponse.
 */
package com.mingle.twine.viewmodels

internal class ViewedMeViewModelSubscribeLoadingFeedsClosure6(
    private val receiver: ViewedMeViewModel,
) : (ViewedMeViewModel.ResponseWrapper) -> Unit {
    override fun invoke(p1: ViewedMeViewModel.ResponseWrapper) {
        receiver.onHandleFeedsResponse(p1)
    }

}
