package com.ralmetia.chat.data

import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatMessageDetails

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Payload information for the [ChatReceivedMessage] object
 **/
@JsonClass(generateAdapter = true)
data class ChatReceivedMessagePayload(
    val message_guid: String,
    val channel_guid: String,
    val from_name: String,
    val from_guid: String,
    val sent_at: Date,
    val message: String,
    val from_first_name: String,
    val from_last_name: String,
    val from_me: Boolean,
    val is_system_message: Boolean,
    val preview_text: String,
    val attachments: List<ChatReceivedMessageAttachment>
) {
    /**
     * Positional arguments must follow ChatMessageDetails' parameter order. Each attachment takes
     * this message_guid as its parent; the message came from the server, so it counts as
     * delivered. from_guid, the first and last names and preview_text are not carried over.
     */
    fun toMessage(): ChatChannelMessage = ChatChannelMessage(
        details = ChatMessageDetails(
            message_guid,
            channel_guid,
            from_me,
            from_name,
            sent_at,
            message,
            delivered = true,
            isSystemMessage = is_system_message
        ),
        attachments = attachments.map { it.toEntity(message_guid) }
    )
}
