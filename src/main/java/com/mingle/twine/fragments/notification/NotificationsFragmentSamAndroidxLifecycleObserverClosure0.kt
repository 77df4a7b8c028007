/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each onChanged value to it. Equality
 * and hash code come from the wrapped function, so two adapters around the same function compare
 * equal.
 */
package com.mingle.twine.fragments.notification

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a lifecycle [Observer].
 */
internal class NotificationsFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
