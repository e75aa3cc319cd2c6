/*
 * Holds a channel's guid, numeric id, display name, unread flag, preview text and two timestamps.
 */
package app.chat.channel

import java.util.Date

data class ChatChannelDetails(val channelGuid: String, val channelId: Int, val displayName: String, val unread: Boolean, val previewText: String,
                              val updatedAt: Date, val lastFailedMessage: Date)
