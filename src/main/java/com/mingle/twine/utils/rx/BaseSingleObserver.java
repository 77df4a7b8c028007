/*
 * Single observer that ignores subscription and success and logs the stack trace of an error.
 * Subclasses override only the callbacks they need.
 */
package com.mingle.twine.utils.rx;

import com.mingle.global.utils.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class BaseSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.errorStackTrace(e);
    }
}
