/*
 * Casts an observer of any type to Observer<Any?>, unchecked, and wraps it with an optional owner.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

object LiveDataObserverFactory {
    @Suppress("UNCHECKED_CAST")
    fun observeWith(owner: LifecycleOwner?, observer: Observer<*>): WrappedObserver<Any?> = WrappedObserver(owner, observer as Observer<Any?>)
}
