/*
 * Completable observer whose subscribe and completion callbacks do nothing and whose error
 * callback logs the stack trace. Subclasses override only what they need.
 */
package com.mingle.twine.utils.rx;

import com.mingle.global.utils.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class BaseCompletableObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Log.errorStackTrace(e);
    }
}
