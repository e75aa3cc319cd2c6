package com.ralmetia.chat.utils

import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessagePayload
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.StandInServer

/** Chat's websocket (ChatServiceProvider's ChatEventApi) against the servers' stand-in: a sent message comes back to its channel's members. */
class ChatSocketTest {
    private val server = StandInServer().start(0)
    private val client = OkHttpClient()
    private val url = "ws://localhost:${server.port}/chat/socket"

    @After
    fun stop() {
        // The server goes first: the stand-in does not answer a closing handshake.
        server.shutdown()
        ChatServiceProvider.disconnect()
    }

    private fun tokenOf(email: String, password: String) = server.store.signIn(server.store.user(email, password)!!)

    private fun sendWhenOpen(service: ChatEventApi, message: ChatSentMessage): Boolean {
        val until = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (System.nanoTime() < until) {
            if (service.trySend(message)) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun aSentMessageIsStoredAndReachesTheSenderAsItsOwn() = runBlocking {
        val service = ChatServiceProvider.getOrCreateService(client, url, tokenOf("leo.officer@example.com", "0fficerLeo1"))
        val incoming = service.receivedMessages()

        assertTrue(sendWhenOpen(service, ChatSentMessage(message_guid = "m-1", payload = ChatSentMessagePayload("channel-1001", "Your appraisal is in", emptyList()))))

        val received = withTimeout(5_000) { incoming.receive() }
        assertEquals("m-1", received.payload.message_guid)
        assertEquals("channel-1001", received.payload.channel_guid)
        assertEquals("Your appraisal is in", received.toMessage().details.text)
        assertTrue(received.payload.from_me)
        assertTrue(server.store.collection("channelMessages")!!.any { it["guid"] == "m-1" })
    }

    @Test
    fun disconnectEndsTheStreamAndTheNextServiceIsNew() = runBlocking {
        // The stand-in refuses a token that is not signed in, so this socket never opens.
        val first = ChatServiceProvider.getOrCreateService(client, url, "not-signed-in")
        val incoming = first.receivedMessages()
        // Once cached, the service is handed back whatever the arguments.
        assertTrue(first === ChatServiceProvider.getOrCreateService(client, "ws://elsewhere", "other"))

        ChatServiceProvider.disconnect()

        assertNull(ChatServiceProvider.getService())
        assertNull(ChatServiceProvider.getSocket())
        assertTrue(incoming.isClosedForReceive)
        assertNotSame(first, ChatServiceProvider.getOrCreateService(client, url, tokenOf("bea.borrower@example.com", "Borrow3r!")))
        // The disconnected service sends nothing, so ChatRepository sends straight to the server.
        assertEquals(false, first.trySend(ChatSentMessage(message_guid = "m-2", payload = ChatSentMessagePayload("channel-1001", "x", emptyList()))))
    }
}
