/*
 * Holds a typing indicator's channel and chat user identifiers, both required non-null strings.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTypingIndicatorPayload(
    val channel_guid: String,
    val chat_user_guid: String,
)
