package util

import androidx.lifecycle.MutableLiveData
import app.util.setValueSafe

/**
 * Sets the value of [liveData] to itself, so observers hear of a change made in place (which
 * LiveData does not detect). Safe off the main thread, through [setValueSafe].
 */
@Suppress("UNCHECKED_CAST")
fun <T> notifyObservers(liveData: MutableLiveData<T>) {
    liveData.setValueSafe(liveData.value as T)
}
