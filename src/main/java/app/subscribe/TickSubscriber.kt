/*
 * Turns each tick from a Flowable into a Tick dispatch on the StateManager. The tick value itself
 * is ignored, completion does nothing, and errors are rethrown.
 */
package app.subscribe

import app.connection.Connection.StateManager
import app.socket.SocketEvent.Tick
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Dispatches an event for every tick
 */
class TickSubscriber(private val stateManager: StateManager) : DisposableSubscriber<Long>() {

    override fun onError(throwable: Throwable) {
        throw throwable
    }

    override fun onComplete() {
        // Do nothing
    }

    override fun onNext(t: Long) {
        onTick(t)
    }

    private fun onTick(tick: Long) {
        stateManager.dispatch(Tick)
    }

}
