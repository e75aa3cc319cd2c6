package com.ralmetia.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payload of a sent chat message: the channel, the text and the attachment guids.
 */
@JsonClass(generateAdapter = true)
data class ChatSentMessagePayload(
    @Json(name = "channel_guid") val channelGuid: String,
    val message: String,
    val attachments: List<ChatSentMessageAttachment>,
)
