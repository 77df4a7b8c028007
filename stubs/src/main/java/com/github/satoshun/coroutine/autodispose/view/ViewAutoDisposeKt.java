// Stand-in for coroutine-autodispose (com.github.satoshun.coroutine.autodispose), not served: the
// View.autoDisposeScope extension property only, as the static its Kotlin file facade compiles to
// (a main-thread CoroutineScope kept on the view and cancelled when the view is detached).
package com.github.satoshun.coroutine.autodispose.view;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ViewAutoDisposeKt {

    private static final int TAG_KEY = 0x7f0f0fad;

    public static CoroutineScope getAutoDisposeScope(View view) {
        Object existing = view.getTag(TAG_KEY);
        if (existing instanceof CoroutineScope && CoroutineScopeKt.isActive((CoroutineScope) existing)) {
            return (CoroutineScope) existing;
        }
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        view.setTag(TAG_KEY, scope);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                CoroutineScopeKt.cancel(scope, null);
            }
        });
        return scope;
    }
}
