/*
 * ViewModel that serves as an AutoDispose scope: requestScope returns a completable that completes
 * in onCleared, so streams bound to it are disposed when the ViewModel is cleared.
 */
package com.mingle.twine.base.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

public class AutoDisposeViewModel extends AndroidViewModel implements ScopeProvider {

    private final CompletableSubject clearedScope = CompletableSubject.create();

    public AutoDisposeViewModel(Application application) {
        super(application);
    }

    @Override
    public CompletableSource requestScope() {
        return clearedScope;
    }

    @Override
    protected void onCleared() {
        clearedScope.onComplete();
        super.onCleared();
    }
}
