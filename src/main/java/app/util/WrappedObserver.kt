/*
 * Adapts an Observer of T so it can receive ObserverSnapshot values. Each snapshot's value is
 * forwarded to the wrapped observer at most once, because dispatch first removes that observer
 * from the snapshot.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class WrappedObserver<T:Any?>(private var owner: LifecycleOwner?, private val observer: Observer<T>): Observer<ObserverSnapshot<T>> {

    override fun onChanged(t: ObserverSnapshot<T>) {
        dispatch(t)
    }

    fun dispatch(t: ObserverSnapshot<T>) {
        var v : T? = t.removeObserver(observer) ?: return
        observer.onChanged(v!!)
    }

    fun getOwner(): LifecycleOwner? {
        return owner
    }

    fun getObserver(): Observer<T> {
        return observer
    }

}
