package com.ralmetia.chat.utils

import app.chat.channel.ChatChannelMessage
import res.R
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Save attachments, mark the message as failed and notify.
suspend fun markMessageFailedWork(
    chatRepository: ChatRepository, message: ChatChannelMessage
): Unit = coroutineScope {

    // Persist any streamed attachments concurrently.
    val saved = message.attachments.map { async { saveAttachmentWork(it, chatRepository) } }
        .awaitAll()

    // If any attachment save throws, the scope cancels the others and the message is never saved
    // as failed.
    chatRepository.addMessageToDB(
        message.copy(
            details = message.details.copy(failed = true), attachments = saved
        ), chatRepository.app.getString(R.string.chat_message_failed)
    )
}
