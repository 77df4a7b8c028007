/*
 * Hands each loaded feed response to the view model's arrangeFeedUsers and returns whatever that
 * produces.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.FeedUserResponse

internal class ViewedMeViewModelManipulateFeedsClosure2(
    private val receiver: ViewedMeViewModel,
) : (FeedUserResponse) -> FeedUserResponse {
    override fun invoke(p1: FeedUserResponse): FeedUserResponse = receiver.arrangeFeedUsers(p1)
}
