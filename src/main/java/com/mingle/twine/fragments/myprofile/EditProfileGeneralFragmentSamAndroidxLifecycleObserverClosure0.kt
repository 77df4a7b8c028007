/*
 * Forwards every onChanged value to the wrapped function unchanged, and bases equals and hashCode
 * on that function, so wrappers built around the same function are treated as one observer.
 */
package com.mingle.twine.fragments.myprofile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be used as a LiveData observer.
internal class EditProfileGeneralFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * No class check is made: any Observer that is also a FunctionAdapter with an equal delegate
     * compares equal.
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
