/*
 * Adapts a one-argument lambda into an androidx Observer that forwards each changed value to it,
 * while equality and hashing come from the wrapped lambda.
 */
package com.ralmetia.pricing.controllers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Wrappers around the same lambda compare equal, and hashCode agrees with this.
            return functionDelegate == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false;
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
