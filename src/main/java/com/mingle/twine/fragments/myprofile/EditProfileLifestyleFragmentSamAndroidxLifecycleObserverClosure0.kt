/*
 * Wraps a Kotlin function so it can be registered as a LiveData `Observer` that passes each value
 * it receives to that function. Two wrappers count as the same observer when they hold the same
 * function.
 */
package com.mingle.twine.fragments.myprofile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer, comparing by the wrapped function
internal class EditProfileLifestyleFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Accepts any `Observer` that is also a `FunctionAdapter`, not only this class. `hashCode`
        // follows the same delegate, so it agrees with `equals`.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
