package app.util

import androidx.lifecycle.P_2

class ObserverSnapshot<T>(observers: Collection<P_2<T>>, private val value: T) {

    private val observers: ArrayList<P_2<T>> = ArrayList(observers)

    /**
     * Yields the value once per observer copied at construction; repeats or unknown observers get
     * null.
     */
    fun removeObserver(observer: P_2<T>): T? {
        var v = observers.firstOrNull { it == observer } ?: return null
        observers.remove(v)
        return this.value
    }

    fun getValue(): T {
        return value
    }

}
