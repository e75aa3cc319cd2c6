// Stand-in for Scarlet (com.tinder.scarlet), which no registry here serves: the members that
// chat's websocket (ChatServiceProvider, ChatEventApi) calls, handing on to OkHttp's WebSocket.
// A service interface is made with a proxy: @Send methods write their argument as JSON and answer
// whether the socket took it, @Receive methods give a channel of the incoming messages that parse
// as their type. The socket is open while the lifecycle is started and reconnects after a failure
// with the backoff strategy's delays.
package com.tinder.scarlet

import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.BackoffStrategy
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocketFactory
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Builds a proxy service over an OkHttp socket that is opened while the lifecycle is started,
 * reopened after a loss with the backoff's delays, and closed when the lifecycle stops, which also
 * closes every receive channel handed out.
 */
interface Lifecycle {
    sealed class State {
        object Started : State()
        sealed class Stopped : State() {
            data class WithReason(val shutdownReason: ShutdownReason = ShutdownReason.GRACEFUL) : Stopped()
        }
        object Destroyed : State()
    }

    fun observe(observer: (State) -> Unit)
}

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}

class Scarlet private constructor(
    private val factory: OkHttpWebSocketFactory,
    private val adapters: MoshiMessageAdapter.Factory,
    private val backoff: BackoffStrategy,
    private val lifecycle: Lifecycle,
) {
    private val receivers = CopyOnWriteArrayList<Pair<Type, Channel<Any>>>()
    private val retries = Executors.newSingleThreadScheduledExecutor { Thread(it, "scarlet-retry").apply { isDaemon = true } }
    @Volatile private var socket: WebSocket? = null
    @Volatile private var open = false
    @Volatile private var started = false
    private var attempt = 0

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket !== socket) return
            open = true
            attempt = 0
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            receivers.forEach { (type, channel) ->
                val message = runCatching { adapters.adapter(type).fromJson(text) }.getOrNull()
                if (message != null) channel.trySend(message)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket)
    }

    private fun connect() {
        if (started && socket == null) socket = factory.create(listener)
    }

    private fun lost(webSocket: WebSocket) {
        if (webSocket !== socket) return
        open = false
        socket = null
        if (started) retries.schedule({ connect() }, backoff.backoffDurationMillisAt(attempt++), TimeUnit.MILLISECONDS)
    }

    private fun onState(state: Lifecycle.State) {
        if (state == Lifecycle.State.Started) {
            started = true
            connect()
        } else {
            started = false
            val reason = (state as? Lifecycle.State.Stopped.WithReason)?.shutdownReason ?: ShutdownReason.GRACEFUL
            socket?.close(reason.code, reason.reason)
            socket = null
            open = false
            receivers.forEach { it.second.close() }
            receivers.clear()
        }
    }

    private fun send(message: Any): Boolean {
        val ws = socket
        if (ws == null || !open) return false
        return ws.send(adapters.adapter(message.javaClass).toJson(message))
    }

    private fun receive(type: Type): Channel<Any> {
        val channel = Channel<Any>(Channel.UNLIMITED)
        receivers.add(type to channel)
        if (!started) channel.close()
        return channel
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        lifecycle.observe(::onState)
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when {
                method.isAnnotationPresent(Send::class.java) -> send(args!![0])
                method.isAnnotationPresent(Receive::class.java) -> {
                    val streamType = method.genericReturnType as ParameterizedType
                    val element = streamType.actualTypeArguments[0]
                    receive(if (element is WildcardType) element.upperBounds[0] else element)
                }
                method.name == "toString" -> "Scarlet(${service.name})"
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args!![0]
                else -> throw IllegalArgumentException("$method is neither @Send nor @Receive")
            }
        } as T
    }

    class Builder {
        private var factory: OkHttpWebSocketFactory? = null
        private var adapters: MoshiMessageAdapter.Factory? = null
        private var backoff: BackoffStrategy = ExponentialBackoffStrategy(1000L, 10_000L)
        private var lifecycle: Lifecycle = LifecycleRegistry().apply { onNext(Lifecycle.State.Started) }

        fun webSocketFactory(factory: OkHttpWebSocketFactory) = apply { this.factory = factory }
        /**
         * Each call replaces the one factory kept, unlike Scarlet, whose builder keeps every
         * message adapter factory added and asks them in turn.
         */
        fun addMessageAdapterFactory(factory: MoshiMessageAdapter.Factory) = apply { adapters = factory }
        fun addStreamAdapterFactory(factory: CoroutinesStreamAdapterFactory) = apply { }
        fun backoffStrategy(strategy: BackoffStrategy) = apply { backoff = strategy }
        fun lifecycle(lifecycle: Lifecycle) = apply { this.lifecycle = lifecycle }
        fun build() = Scarlet(
            checkNotNull(factory) { "webSocketFactory is required" },
            adapters ?: MoshiMessageAdapter.Factory(),
            backoff,
            lifecycle,
        )
    }
}
