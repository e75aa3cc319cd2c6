package com.ralmetia.chat.data

import app.chat.channel.ChatChannelMessage

import com.squareup.moshi.JsonClass

/**
 * Received chat message that is used to build a [ChatChannelMessage] object.
 **/
@JsonClass(generateAdapter = true)
data class ChatReceivedMessage(
    val message_type: String,
    val payload: ChatReceivedMessagePayload
) {
    /**
     * message_type is ignored here; the message is built from the payload alone.
     */
    fun toMessage(): ChatChannelMessage = payload.toMessage()
}
