package com.ralmetia.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The attachments of a sent chat message, by guid.
 */
@JsonClass(generateAdapter = true)
data class ChatSentMessageAttachment(
    @Json(name = "attachment_guids") val attachmentGuids: List<String>,
)
