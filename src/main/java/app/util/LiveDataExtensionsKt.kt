package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import io.reactivex.Observable

fun <T : Any> newMutableLiveData(): MutableLiveData<T?> = MutableLiveData()

/**
 * Re-emit the existing value if present (only if not null)
 */
fun <T> MutableLiveData<T>.reemit() {
    // A null value is never re-emitted; a non-null one goes through setValueSafe.
    value?.let { setValueSafe(it) }
}

/** [reemit] in the form that the view models call it, with the live data as argument. */
@JvmName("reemitLiveData")
fun <T> reemit(liveData: MutableLiveData<T>) = liveData.reemit()

/**
 * Observe a [LiveData] exactly once and remove the [Observer].
 */
fun <T : Any> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<in T?>) {
    observe(
        lifecycleOwner,
        object : Observer<T?> {
            override fun onChanged(t: T?) {
                observer.onChanged(t)
                // Removal comes after the first delivery, so the observer sees exactly one value,
                // null included.
                removeObserver(this)
            }
        },
    )
}

/**
 * Sets a value with [MutableLiveData.postValue] off the main thread, else with [MutableLiveData.setValue].
 */
fun <T> MutableLiveData<T>.setValueSafe(newValue: T) {
    if (!isMainThread()) {
        // postValue delivers on a later main-thread pass, and several posts before then keep only
        // the last.
        postValue(newValue)
    } else {
        value = newValue
    }
}

/**
 * Thread safe set value if [newValue] is not equal to the existing value
 */
fun <T> MutableLiveData<T>.setIfChanged(newValue: T) {
    // Compared with equals, so an equal but distinct object is not sent again.
    if (value != newValue) {
        setValueSafe(newValue)
    }
}

/**
 * Converts a [LiveData] to an Rx [Observable] bound to [lifecycleOwner].
 * A null [LiveData] gives an empty [Observable].
 */
fun <T : Any> LiveData<T>?.toRxObservable(lifecycleOwner: LifecycleOwner): Observable<T> {
    if (this == null) {
        return Observable.empty()
    }

    return Observable.fromPublisher(toPublisher(lifecycleOwner))
}

/**
 * [setValueSafe] with the [liveData] as its first argument, as view models call it.
 */
@JvmName("setValueSafeOf")
fun <T> setValueSafe(liveData: MutableLiveData<T>, newValue: T) = liveData.setValueSafe(newValue)
