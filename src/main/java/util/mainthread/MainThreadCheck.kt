/*
 * Guards Rx observers against being subscribed off the Android main thread.
 */
package util.mainthread

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * @return true if can subscribe a listener, false if cannot
 */
internal fun checkMainThread(observer: Observer<*>): Boolean {
    // Off the main thread, the observer first gets an empty disposable, because Rx expects
    // onSubscribe before onError. It then gets an error that names the current thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        val e = IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)

        observer.onError(e)
        return false
    }
    return true
}
