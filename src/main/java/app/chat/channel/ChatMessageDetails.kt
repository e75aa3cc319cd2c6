/*
 * Holds one chat message's stored fields. Each new instance gets fresh random message and channel
 * ids by default, with empty name and text and no date.
 */
package app.chat.channel

import java.util.Date
import java.util.UUID

data class ChatMessageDetails(
    val messageGuid: String = UUID.randomUUID().toString(),
    val channelGuid: String = UUID.randomUUID().toString(),
    val fromMe: Boolean = false,
    val name: String = "",
    val date: Date? = null, // Nullable with null default
    val text: String = "",
    val failed: Boolean = false,
    val delivered: Boolean = false,
    val isSystemMessage: Boolean = false,
    val isDraft : Boolean = false
)
