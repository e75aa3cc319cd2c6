package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A [MutableLiveData] that only delivers events posted after an [Observer] is subscribed.
 * Simple wrapper around [ObserverTrackingLiveData].
 */
class SafeLiveData : MutableLiveData<Any?>() {
    /**
     * Every override forwards here, so this instance's own value and observer list stay empty;
     * base methods not overridden, such as hasObservers, see that empty state.
     */
    private val delegate = ObserverTrackingLiveData()

    override fun getValue(): Any? {
        return delegate.value
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        delegate.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in Any?>) {
        delegate.observeForever(observer)
    }

    override fun setValue(value: Any?) {
        delegate.value = value
    }

    override fun removeObserver(observer: Observer<in Any?>) {
        delegate.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        delegate.removeObservers(owner)
    }

    override fun postValue(value: Any?) {
        delegate.postValue(value)
    }
}
