/*
 * Stores an incoming message and its attachments, then refreshes the channel row and users if a
 * channel is given.
 */
package com.ralmetia.chat.utils

import app.chat.channel.ChatChannel
import app.chat.channel.ChatChannelMessage
import app.util.DateFormats

suspend fun receiveMessageWork(
    repo: ChatRepository,
    message: ChatChannelMessage,
    channel: ChatChannel?,
    channelName: String
) {

    repo.chatDao.insertMessages(listOf(message.details))
    repo.chatDao.insertAttachments(message.attachments)
    channel?.details?.let {
        // Unread only when the message is not fromMe; updatedAt uses the message date, else now.
        val updated =
            it.copy(
                unread = !message.details.fromMe,
                previewText = channelName,
                updatedAt = message.details.date ?: DateFormats.now(),
            )
        repo.chatDao.insertChannels(listOf(updated))
    }

    // A null channel or empty users list skips this insert.
    if (!channel?.users.isNullOrEmpty()) {
        repo.chatDao.insertUsers(channel.users)
    }
}
