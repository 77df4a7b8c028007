/*
 * Creates a new RxJava PublishSubject of paging parameters on every invocation, so no two calls
 * share one.
 */
package com.mingle.twine.viewmodels

import io.reactivex.subjects.PublishSubject

internal object ViewedMeViewModelLoadingFeedsSubjectClosure2 : () -> PublishSubject<ViewedMeViewModel.PagingParams> {
    override fun invoke(): PublishSubject<ViewedMeViewModel.PagingParams> = PublishSubject.create()
}
