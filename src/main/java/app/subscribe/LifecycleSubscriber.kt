/*
 * Passes lifecycle states from a Flowable to the connection StateManager one at a time. It
 * requests a single item on start, and further items only through ensureRequested. A counter keeps
 * repeated ensureRequested calls from adding more than one pending request. Each received state
 * lowers the counter, but never below zero.
 */
package app.subscribe

import app.connection.Connection.StateManager
import app.socket.LifecycleSource.LifecycleState
import app.socket.SocketEvent.LifecycleEvents.LifecycleChanged
import app.socket.SocketEvent.LifecycleEvents.LifecycleComplete
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subscribes to lifecycle state changes
 */
class LifecycleSubscriber(private val stateManager: StateManager) : DisposableSubscriber<LifecycleState>() {

    private val subscriptionCount = AtomicInteger()

    override fun onStart() {
        // Start with single request
        request(1)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }

    override fun onComplete() {
        stateManager.dispatch(LifecycleComplete)
    }

    override fun onNext(t: LifecycleState) {
        onLifecycleState(t)
    }

    private fun onLifecycleState(lifecycleState: LifecycleState) {
        // The start request is not counted, so the first state takes the counter to -1, which is
        // reset to 0.
        if (subscriptionCount.decrementAndGet() < 0) {
            // Keep the counter from going below zero
            subscriptionCount.set(0)
        }

        stateManager.dispatch(LifecycleChanged(lifecycleState))
    }

    /**
     * Ensure this subscriber is requesting events
     */
    fun ensureRequested() {
        if (subscriptionCount.get() == 0) {
            subscriptionCount.incrementAndGet()
            request(1)
        }
    }
}
