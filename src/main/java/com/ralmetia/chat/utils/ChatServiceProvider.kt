package com.ralmetia.chat.utils

import okhttp3.OkHttpClient
import app.util.DateFormats
import app.util.DateParser
import java.util.Date

object ChatServiceProvider {
    class DateAdapter {
        @Da.u_2
        fun toJson(src: Date) = DateFormats.formatWithFallbackParsers(src)

        @Da.f_2
        fun fromJson(src: String) = DateParser.parseDateOrNow(src)
    }

    private var socket: Na.c_2? = null

    private var service: ChatEventApi? = null

    private fun createService(
        client: OkHttpClient,
        url: String,
        token_id: String
    ): ChatEventApi {
        val socket = Na.c_2(0L).apply {
            c(Ha.c_2.a_2.b_2.a)
        }.also {
            this.socket = it
        }
        // The token is appended as a query parameter, so url must not already hold a query string.
        return Ha.f_2.a_2()
            .k(Ta.a_2.b(client, "${url}?token=${token_id}"))
            .a(
                Pa.a_2.b_2(
                    Da.r_2.a_2()
                        .b(
                            DateAdapter()
                        )
                        .c()
                )
            )
            .b(Wa.a_2())
            .c(Qa.c_2(1000L, 32_000L))
            .j(socket)
            .d()
            .d(ChatEventApi::class.java)
            .also { this.service = it }
    }

    fun getService() = service
    fun getSocket() = socket
    /**
     * Once a service is cached, client, url and token are ignored; a new token applies only after
     * disconnect or setService(null).
     */
    fun getOrCreateService(
        client: OkHttpClient,
        url: String,
        token_id: String
    ) = getService()
        ?: createService(client, url, token_id)

    fun setSocket(new: Na.c_2?) {
        socket = new
    }

    fun setService(new: ChatEventApi?) {
        service = new
    }

    fun getCurrentService() = getService()

    /**
     * Clearing both fields makes the next getOrCreateService build a fresh socket and service.
     */
    fun disconnect() {
        socket?.c(Ha.c_2.a_2.c_3.b_2(Ha.h_2.e))
        socket = null
        service = null
    }
}
