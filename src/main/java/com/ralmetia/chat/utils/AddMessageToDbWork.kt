/*
 * Writes a message and its attachments to the cache.
 */
package com.ralmetia.chat.utils

import app.chat.channel.ChatChannelMessage

suspend fun addMessageToDbWork(repo: ChatRepository, message: ChatChannelMessage) {
    repo.chatDao.insertMessages(listOf(message.details))
    // Clears the earlier attachments for this message first so none linger.
    repo.chatDao.deleteAttachmentsForMessage(message.details.messageGuid)
    repo.chatDao.insertAttachments(message.attachments)
}
