package app.util

import androidx.lifecycle.A_2
import androidx.lifecycle.P_2

class WrappedObserver<T:Any?>(private var owner: A_2?, private val observer: P_2<T>): P_2<ObserverSnapshot<T>> {

    override fun b(t: ObserverSnapshot<T>) {
        dispatch(t)
    }

    fun dispatch(t: ObserverSnapshot<T>) {
        // Null means this observer already took the snapshot or was not in it, so nothing is
        // delivered.
        var v : T? = t.removeObserver(observer) ?: return
        observer.b(v!!)
    }

    fun getOwner(): A_2? {
        return owner
    }

    fun getObserver(): P_2<T> {
        return observer
    }

}
