/*
 * Exposes a typed MutableLiveData by forwarding each overridden read, write, observe and remove
 * call to a private ObserverTrackingLiveData, casting between T and Any? at that boundary. The
 * inherited storage of this class is not touched by these overrides.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A [MutableLiveData] that only delivers events posted after an [Observer] is subscribed.
 * Simple wrapper around [ObserverTrackingLiveData].
 */
@Suppress("UNCHECKED_CAST")
class SafeLiveData<T> : MutableLiveData<T>() {
    private val delegate = ObserverTrackingLiveData()

    override fun getValue(): T? {
        return delegate.value as T?
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The cast keeps the same observer instance, so the delegate's map key matches when
        // removeObserver is later called with it.
        delegate.observe(owner, observer as Observer<in Any?>)
    }

    override fun observeForever(observer: Observer<in T>) {
        delegate.observeForever(observer as Observer<in Any?>)
    }

    override fun setValue(value: T?) {
        delegate.value = value
    }

    override fun removeObserver(observer: Observer<in T>) {
        delegate.removeObserver(observer as Observer<in Any?>)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        delegate.removeObservers(owner)
    }

    override fun postValue(value: T?) {
        delegate.postValue(value)
    }
}
