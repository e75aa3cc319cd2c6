// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): opens OkHttp web
// sockets to one URL.
package com.tinder.scarlet.websocket.okhttp

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpWebSocketFactory(private val client: OkHttpClient, private val url: String) {
    fun create(listener: WebSocketListener): WebSocket =
        client.newWebSocket(Request.Builder().url(url).build(), listener)
}

fun OkHttpClient.newWebSocketFactory(url: String) = OkHttpWebSocketFactory(this, url)
