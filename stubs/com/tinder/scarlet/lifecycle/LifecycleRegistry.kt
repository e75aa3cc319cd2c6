// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): a lifecycle whose state
// is set with onNext and handed to its observers.
package com.tinder.scarlet.lifecycle

import com.tinder.scarlet.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList

class LifecycleRegistry(private val throttleTimeoutMillis: Long = 0L) : Lifecycle {
    private val observers = CopyOnWriteArrayList<(Lifecycle.State) -> Unit>()
    @Volatile private var state: Lifecycle.State? = null

    fun onNext(state: Lifecycle.State) {
        this.state = state
        observers.forEach { it(state) }
    }

    override fun observe(observer: (Lifecycle.State) -> Unit) {
        observers.add(observer)
        state?.let(observer)
    }
}
