/*
 * Holds one shared chat WebSocket client and the lifecycle registry that drives it.
 * getOrCreateService reuses the cached ChatEventApi or builds one through Scarlet, which connects
 * while the registry reports Started. disconnect stops that registry and clears both fields, so
 * the next call builds a new client.
 */
package com.ralmetia.chat.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import okhttp3.OkHttpClient
import app.util.DateFormats
import app.util.DateParser
import java.util.Date

object ChatServiceProvider {
    /**
     * Moshi uses this so chat Date fields go through the app's shared formatter and parser.
     */
    class DateAdapter {
        @ToJson
        fun toJson(src: Date) = DateFormats.formatWithFallbackParsers(src)

        @FromJson
        fun fromJson(src: String) = DateParser.parseDateOrNow(src)
    }

    private var socket: LifecycleRegistry? = null

    private var service: ChatEventApi? = null

    private fun createService(
        client: OkHttpClient,
        url: String,
        token_id: String
    ): ChatEventApi {
        // The previous registry is stopped first, so an old connection does not keep running
        // beside the new one.
        disconnect()
        val socket = LifecycleRegistry(0L).apply {
            onNext(Lifecycle.State.Started)
        }.also {
            this.socket = it
        }
        // Connects to url with token_id as the token query parameter and retries with exponential
        // backoff from 1000 ms up to 32000 ms.
        return Scarlet.Builder()
            .webSocketFactory(client.newWebSocketFactory("${url}?token=${token_id}"))
            .addMessageAdapterFactory(
                MoshiMessageAdapter.Factory(
                    Moshi.Builder()
                        .add(
                            DateAdapter()
                        )
                        .build()
                )
            )
            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            .backoffStrategy(ExponentialBackoffStrategy(1000L, 32_000L))
            .lifecycle(socket)
            .build()
            .create(ChatEventApi::class.java)
            .also { this.service = it }
    }

    fun getService() = service
    fun getSocket() = socket
    /**
     * An existing service is returned even if url or token_id differ; call disconnect first to
     * connect with new values.
     */
    fun getOrCreateService(
        client: OkHttpClient,
        url: String,
        token_id: String
    ) = getService()
        ?: createService(client, url, token_id)

    /**
     * Only the stored reference changes; any previous registry is not stopped here.
     */
    fun setSocket(new: LifecycleRegistry?) {
        socket = new
    }

    fun setService(new: ChatEventApi?) {
        service = new
    }

    fun getCurrentService() = getService()

    fun disconnect() {
        socket?.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        socket = null
        service = null
    }
}
