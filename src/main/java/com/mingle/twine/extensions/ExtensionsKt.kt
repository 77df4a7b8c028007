/*
 * Nulls a LiveData's value, or runs a block on the RxJava io scheduler, disposing the subscription
 * when the activity reaches ON_DESTROY.
 */
package com.mingle.twine.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

fun <T> MutableLiveData<T>.clearValue() {
    // Assigning value calls setValue, which LiveData allows only on the main thread.
    this.value = null
}

fun AppCompatActivity.runOnIoUntilDestroy(run: () -> Unit) {
    Completable.fromAction(run)
        .subscribeOn(Schedulers.io())
        .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe()
}
