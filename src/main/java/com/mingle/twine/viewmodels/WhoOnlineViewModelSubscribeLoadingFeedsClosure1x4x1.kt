package com.mingle.twine.viewmodels

import io.reactivex.Single
import io.reactivex.SingleSource

class WhoOnlineViewModelSubscribeLoadingFeedsClosure1x4x1(private val model: WhoOnlineViewModel, private val params: WhoOnlineViewModel.PagingParams) : (Single<*>) -> SingleSource<*> {
    override fun invoke(it: Single<*>): SingleSource<*> {
        return model.runManipulateFeeds(it, params)
    }
}
