package app.util

import androidx.lifecycle.A_2
import androidx.lifecycle.P_2

object LiveDataObserverFactory {
    fun observeWith(owner: A_2?, observer: P_2<*>): WrappedObserver = WrappedObserver(owner, observer)
}
