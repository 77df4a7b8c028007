/*
 * Generic over the value type T: each onChanged value goes to the wrapped function, and equality
 * and hashing follow that function, so separate wrappers of one function match.
 */
package com.mingle.twine.fragments.myprofile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be used as a LiveData observer.
internal class EditProfileFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter holding an equal delegate, whatever its
     * class or its T.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
