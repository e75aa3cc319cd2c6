// Stand-in for the app's servers (see StandInServer.kt): chat's websocket, as ChatEventApi reads
// and writes it. A "channel_message" that one member sends is stored with the channel's messages
// and reaches every member connected (from_me true for its sender); a "typing_indicator" reaches
// the other members.
package server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class ChatSocket(private val store: Store) {
    companion object {
        const val PATH = "/chat/socket"
    }

    private val connected = mutableMapOf<WebSocket, Map<String, Any?>>()

    /** Upgrades a request of [PATH]?token=... of a signed-in user; others are refused. */
    fun upgrade(token: String?): MockResponse {
        val user = token?.let { store.sessions[it] } ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(connected) { connected[webSocket] = user }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = store.parse(text) as Map<*, *>
                val payload = event["payload"] as Map<*, *>
                when (event["message_type"]) {
                    "channel_message" -> post(user, payload["channel_guid"] as String, event["message_guid"] as String, payload["message"] as String)
                    "typing_indicator" -> members(payload["channel_guid"] as String, user)?.forEach { (socket, member) ->
                        if (member["guid"] != user["guid"]) socket.send(text)
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(connected) { connected.remove(webSocket) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(connected) { connected.remove(webSocket) }
            }
        })
    }

    /** Drops every open socket (the server is stopping). */
    fun closeAll() = synchronized(connected) { connected.keys.forEach { it.close(1001, "the server stops") }; connected.clear() }

    /** The connected sockets of the channel's members, or null when [user] is not one of them. */
    private fun members(channelGuid: String, user: Map<String, Any?>): List<Pair<WebSocket, Map<String, Any?>>>? {
        val channel = store.find("channels", channelGuid) ?: return null
        val guids = channel["user_guids"] as List<*>
        if (user["guid"] !in guids) return null
        return synchronized(connected) { connected.filterValues { it["guid"] in guids }.toList() }
    }

    /** Stores a message of [user] in the channel and sends it to its members; null when [user] is no member. */
    fun post(user: Map<String, Any?>, channelGuid: String, messageGuid: String, text: String): Map<String, Any?>? {
        val sockets = members(channelGuid, user) ?: return null
        val message = mutableMapOf<String, Any?>(
            "guid" to messageGuid, "channel_guid" to channelGuid, "message" to text, "createdAt" to store.now(),
            "from_guid" to user["guid"], "user_guid" to user["guid"], "isSystemMessage" to false,
            "channelMessageAttachments" to emptyList<Any>()
        )
        synchronized(store) {
            store.collection("channelMessages")!!.add(message)
            store.find("channels", channelGuid)!!.apply { put("previewText", text); put("updatedAt", message["createdAt"]) }
        }
        for ((socket, member) in sockets) {
            socket.send(store.toJson(mapOf("message_type" to "channel_message", "payload" to mapOf(
                "message_guid" to messageGuid, "channel_guid" to channelGuid,
                "from_name" to "${user["name"]} ${user["lastName"]}", "from_guid" to user["guid"],
                "from_first_name" to user["name"], "from_last_name" to user["lastName"],
                "sent_at" to message["createdAt"], "message" to text, "from_me" to (member["guid"] == user["guid"]),
                "is_system_message" to false, "preview_text" to text, "attachments" to emptyList<Any>()
            ))))
        }
        return message
    }
}
