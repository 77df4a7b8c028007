package com.mingle.twine.viewmodels

import io.reactivex.subjects.PublishSubject

internal object ViewedMeViewModelLoadingFeedsSubjectClosure2 : () -> PublishSubject<Any> {
    override fun invoke(): PublishSubject<Any> = PublishSubject.create()
}
