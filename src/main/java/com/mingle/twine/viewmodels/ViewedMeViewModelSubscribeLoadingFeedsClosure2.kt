/*
 * Reports two paging requests as equal when their startingAfter cursors match ignoring case, with
 * two nulls counting as a match, and the newer request does not force a refresh.
 */
package com.mingle.twine.viewmodels

internal object ViewedMeViewModelSubscribeLoadingFeedsClosure2 : (ViewedMeViewModel.PagingParams, ViewedMeViewModel.PagingParams) -> Boolean {
    override fun invoke(oldParams: ViewedMeViewModel.PagingParams,
        newParams: ViewedMeViewModel.PagingParams): Boolean =
        oldParams.startingAfter.equals(newParams.startingAfter,
            ignoreCase = true) && !newParams.forceRefresh
}
