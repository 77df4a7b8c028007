/*
 * Observer that ignores subscription, items and completion and logs the stack trace of any error.
 * Subclasses override only the callbacks they need.
 */
package com.mingle.twine.utils.rx;

import com.mingle.global.utils.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObservableObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.errorStackTrace(e);
    }

    @Override
    public void onComplete() {
    }
}
