/*
 * Passes each FeedUserResponse through the model's arrangeFeeds and returns that call's result.
 */
package com.mingle.twine.viewmodels

import com.mingle.twine.models.response.FeedUserResponse

internal class MyFansViewModelLoadMoreMyFansClosure3(private val model: MyFansViewModel) : Function1<FeedUserResponse, FeedUserResponse> {
    override fun invoke(response: FeedUserResponse): FeedUserResponse {
        return model.arrangeFeeds(response)
    }
}
