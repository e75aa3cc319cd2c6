/*
 * Holds one value and its own copy of the observer list. Each listed observer can claim the value
 * once, and a repeat claim returns null.
 */
package app.util

import androidx.lifecycle.Observer

class ObserverSnapshot<T>(observers: Collection<Observer<T>>, private val value: T) {

    private val observers: ArrayList<Observer<T>> = ArrayList(observers)

    fun removeObserver(observer: Observer<T>): T? {
        var v = observers.firstOrNull { it == observer } ?: return null
        observers.remove(v)
        return this.value
    }

    fun getValue(): T {
        return value
    }

}
