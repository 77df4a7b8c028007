package com.mingle.twine.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to LiveData's [Observer].
 */
internal class MeFragmentSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
