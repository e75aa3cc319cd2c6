package com.ralmetia.chat.utils

import app.chat.channel.ChatMessageDetails

suspend fun saveDraftWork(repo: ChatRepository, channelGuid: String, text: String) {
// Replace any existing draft with the new text.
    repo.chatDao.deleteDraftMessages(channelGuid)
    // The draft is stored as a message with fromMe and isDraft set.
    repo.chatDao.insertMessages(
        listOf(
            ChatMessageDetails(
                channelGuid = channelGuid, text = text, fromMe = true, isDraft = true
            )
        )
    )
}
