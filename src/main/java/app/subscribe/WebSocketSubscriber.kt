/*
 * Forwards each web socket event to the StateManager wrapped in WebSocketChanged, and dispatches
 * WebSocketComplete when the stream ends. Errors are rethrown from onError. With no onStart
 * override, DisposableSubscriber's default unbounded request applies.
 */
package app.subscribe

import app.connection.Connection.StateManager
import app.socket.SocketEvent.WebSocketEvents.WebSocketChanged
import app.socket.SocketEvent.WebSocketEvents.WebSocketComplete
import app.socket.WebSocketSource.WebSocketEvent
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscribes to web socket events
 */
class WebSocketSubscriber(private val stateManager: StateManager): DisposableSubscriber<WebSocketEvent>() {

    override fun onError(throwable: Throwable) {
        throw throwable
    }

    override fun onComplete() {
        stateManager.dispatch(WebSocketComplete)
    }

    override fun onNext(t: WebSocketEvent) {
        onWebSocketEvent(t)
    }

    private fun onWebSocketEvent(webSocketEvent: WebSocketEvent) {
        stateManager.dispatch(WebSocketChanged(webSocketEvent))
    }
}
