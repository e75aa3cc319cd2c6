package com.ralmetia.loans.client.dialogs

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a Kotlin function as an [Observer]; equals() and hashCode() follow the wrapped function. */
internal class ObserverWrapper<T>(
        private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(p0: T) {
        function.invoke(p0)
    }

    /**
     * Two wrappers around the same function are equal, so a fresh wrapper matches an earlier one
     * wherever observers are compared with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> =
        function


}
