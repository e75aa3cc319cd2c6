/*
 * Stores each value in an inner source LiveData as an ObserverSnapshot built from the keys of the
 * currently attached observers plus the value, and reads the plain value back out of the latest
 * snapshot. Every observe or observeForever call wraps the caller's observer through
 * LiveDataObserverFactory, keeps the wrapper in wrappers under the original observer, and
 * registers only the wrapper on source. Removal looks the wrapper up by the original observer, so
 * callers must remove the same instance they added.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A [MutableLiveData] that tracks its values per [Observer] so when a newly attached observer gets
 * pushed an event, it only sees it if the event was posted after it was subscribed.
 */
class ObserverTrackingLiveData : MutableLiveData<Any?>() {
    private val source: MutableLiveData<ObserverSnapshot<Any?>> = MutableLiveData()
    /**
     * Needed because source only knows the wrappers; without this map removeObserver could not
     * find what to detach.
     */
    private val wrappers = LinkedHashMap<Observer<in Any?>, WrappedObserver<Any?>>()

    /**
     * @return Keys for all the currently attached [Observer]s
     */
    @Suppress("UNCHECKED_CAST")
    private val observerKeys: Collection<Observer<Any?>>
        get() = wrappers.keys as Collection<Observer<Any?>>

    override fun getValue(): Any? {
        val latestValue = source.value as ObserverSnapshot<*>?
        return latestValue?.getValue()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val wrappedObserver = LiveDataObserverFactory.observeWith(owner, observer)
        wrappers[observer] = wrappedObserver
        source.observe(owner, wrappedObserver)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleOwner.lifecycle.removeObserver(this)
                    // The identity check keeps a newer wrapper for the same observer, registered
                    // with another owner, from being dropped when this owner is destroyed.
                    if (wrappers[observer] === wrappedObserver) wrappers.remove(observer)
                }
            }
        })
    }

    override fun observeForever(observer: Observer<in Any?>) {
        val wrappedObserver = LiveDataObserverFactory.observeWith(null, observer)
        wrappers[observer] = wrappedObserver
        source.observeForever(wrappedObserver)
    }

    override fun setValue(value: Any?) {
        source.value = ObserverSnapshot(observerKeys, value)
    }

    override fun removeObserver(observer: Observer<in Any?>) {
        val wrappedObserver = wrappers.remove(observer)
        wrappedObserver?.let { source.removeObserver(it) }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // Wrappers made by observeForever carry a null owner, so they never match here;
        // source.removeObservers does not touch this map, so it is pruned first.
        val observers = wrappers.values.filter { it.getOwner() == owner }
        val keys = observers.map { it.getObserver() }
        for (key in keys) {
            wrappers.remove(key)
        }
        source.removeObservers(owner)
    }

    override fun postValue(value: Any?) {
        source.postValue(ObserverSnapshot(observerKeys, value))
    }
}
